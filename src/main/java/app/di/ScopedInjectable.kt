package app.di

interface ScopedInjectable : Injectable {

    /**
     * Each implementer supplies its own provider; the container stays the global one.
     */
    val scope: ScopeProvider
}
