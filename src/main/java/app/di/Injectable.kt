package app.di

interface Injectable {

    /**
     * Looked up from the global registry on every access; nothing is cached.
     */
    val container: Scope
        get() = GlobalRegistry.instance.registry().get()
}
