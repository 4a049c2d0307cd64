// Stand-in for kotlin-reflect's Name (obfuscated as o7.f_2); only the type is used.
package o7

interface f_2
