// Stand-in for kotlin-reflect's ConstructorDescriptor (obfuscated as p6.l_2); only the type is used.
package p6

interface l_2
