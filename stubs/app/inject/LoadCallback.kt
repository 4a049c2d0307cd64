// Stand-in for Koin 3.x's org.koin.core.instance.InstanceFactory (the form taking the Koin instance):
// create runs the bean definition in the context's scope with its parameters.
package app.inject

abstract class LoadCallback<T>(private val _koin: db.a_2, val definition: gb.a_2<T>) {
    /**
     * Unlike Koin's create, which logs a failing definition and rethrows its exception wrapped in
     * InstanceCreationException, this stub lets the exception pass through unwrapped.
     */
    open fun create(context: InstanceContext): T = definition.definition(context.scope, context.properties)

    abstract fun get(context: InstanceContext): T

    abstract fun close()
}
