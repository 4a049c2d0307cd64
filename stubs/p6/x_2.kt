// Stand-in for kotlin-reflect's FunctionDescriptor (obfuscated as p6.x_2); only the type is used.
package p6

interface x_2
