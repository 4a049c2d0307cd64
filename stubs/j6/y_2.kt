// Stand-in for kotlin-reflect's internal KTypeImpl (obfuscated as j6.y_2): g = the underlying type,
// T0 = its constructor, s = the constructor's declaration descriptor.
package j6

interface y_2 {
    fun g(): Type

    interface Type {
        fun T0(): Constructor
    }

    interface Constructor {
        fun s(): Any?
    }
}
