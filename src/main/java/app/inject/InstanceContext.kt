package app.inject

import org.koin.core.parameter.ParametersHolder
import app.defaults.createAnyModel as create

/**
 * Context handed to an instance holder when an instance is resolved
 */
class InstanceContext(
  private val koin: db.a_2,
  val scope: ob.a_2,
  private val _parameters: (() -> ParametersHolder)? = null
) {
  /**
   * Resulting building properties
   */
  val properties: ParametersHolder

  init {
    // The supplier runs once, at construction; without one, create() supplies the holder.
    properties = _parameters?.invoke() ?: create()
  }

}
