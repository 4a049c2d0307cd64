// Stand-in for kotlin-reflect's PropertyDescriptor (obfuscated as p6.s0_2): k0 = dispatch receiver,
// s0 = extension receiver, q0 = isVar.
package p6

interface s0_2 {
    fun k0(): Any?

    fun s0(): Any?

    fun q0(): Boolean
}
