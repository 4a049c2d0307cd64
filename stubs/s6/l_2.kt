// Stand-in for kotlin-reflect's DeclarationDescriptorVisitorEmptyBodies (obfuscated as s6.l_2):
// d = visitFunctionDescriptor, f = visitPropertyDescriptor; unvisited kinds give null as there.
package s6

open class l_2<R, D> {
    open fun d(descriptor: p6.x_2, data: D): R? = null

    open fun f(descriptor: p6.s0_2, data: D): R? = null
}
