/*
 * Keeps one lazily created instance: get creates it on first use inside a call to sb.a_2.a.f and
 * returns it afterwards, while close hands it to the definition's callback and clears it, so a
 * later get creates a new one.
 */
package app.inject

/**
 * Simple Single holder that will create a singleton instance
 */
class SingleInstance<T>(koin: db.a_2, beanDefinition: gb.a_2<T>) : LoadCallback<T>(koin, beanDefinition) {
  private var instance: T? = null

  override fun create(context: InstanceContext): T {
    return instance ?: super.create(context)
  }

  override fun get(context: InstanceContext): T {
    sb.a_2.a.f(this) {
      if (!isCreated()) instance = create(context)
    }
    return instance ?: error("Single instance created couldn't return value")
  }

  override fun close() {
    definition.a().a()?.invoke(instance)
    instance = null
  }

  /**
   * Is instance already created?
   */
  fun isCreated() = instance != null
}
