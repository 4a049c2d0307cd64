// Stand-in for kotlin-reflect's MemberDeserializer (obfuscated as c8.v_2), with only loadFunction.
package c8

interface v_2 {
    fun loadFunction(proto: n7.g_2.FunctionProto): p6.x_2
}
