// Stand-in for kotlin-reflect's internal KFunctionImpl (obfuscated as k_2): a callable bound to a container and a descriptor.
package app.reflect

/**
 * Unlike KFunctionImpl, it implements no KFunction and cannot be called.
 */
class k_2(val container: j_2, val descriptor: p6.x_2) : f_2<Any?>()
