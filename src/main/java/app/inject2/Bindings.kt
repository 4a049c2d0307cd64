package app.inject2

import kotlin.reflect.KClass

/**
 * Adds [clazz] to the secondary types of this definition and returns the definition.
 */
fun <T> gb.a_2<T>.bind(clazz: KClass<*>): gb.a_2<T> {
    // Returns the receiver so further calls can be chained on the same definition.
    j(h() + clazz)
    return this
}
