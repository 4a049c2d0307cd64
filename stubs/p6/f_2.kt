// Stand-in for kotlin-reflect's ClassKind (obfuscated as p6.f_2), with only the constants the project names.
package p6

enum class f_2 {
    INTERFACE,
    ANNOTATION_CLASS
}
