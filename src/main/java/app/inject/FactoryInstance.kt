package app.inject

/**
 * Factory holder that creates a new instance on every request
 */
class FactoryInstance<T>(koin: db.a_2, beanDefinition: gb.a_2<T>) : LoadCallback<T>(koin, beanDefinition) {
  override fun close() {
    // No instance is ever stored, so the close callback receives null.
    definition.a().a()?.invoke(null)
  }

  override fun get(context: InstanceContext): T {
    return create(context)
  }
}
