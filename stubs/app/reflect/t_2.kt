// Stand-in for kotlin-reflect's internal KMutableProperty2Impl (obfuscated as t_2): a callable bound to a container and a descriptor.
package app.reflect

/**
 * Unlike KMutableProperty2Impl, it is not generic and has no get, set or setter.
 */
class t_2(val container: j_2, val descriptor: p6.s0_2) : f_2<Any?>()
