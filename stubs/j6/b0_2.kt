// Stand-in for kotlin-reflect's KotlinReflectionInternalError (obfuscated as j6.b0_2).
package j6

class b0_2(message: String) : Error(message)
