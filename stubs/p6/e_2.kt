// Stand-in for kotlin-reflect's ClassDescriptor (obfuscated as p6.e_2; i = getKind).
package p6

interface e_2 {
    fun i(): f_2
}
