// Stand-in for kotlin-reflect's internal KProperty1Impl (obfuscated as m_2): a callable bound to a container and a descriptor.
package app.reflect

/**
 * Unlike KProperty1Impl, it is not generic and has no get or getter.
 */
class m_2(val container: j_2, val descriptor: p6.s0_2) : f_2<Any?>()
