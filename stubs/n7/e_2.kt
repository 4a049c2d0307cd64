// Stand-in for kotlin-reflect's JvmMetadataVersion (obfuscated as n7.e_2): version numbers and strictness.
package n7

class e_2(val versionArray: IntArray, val isStrictSemantics: Boolean)
