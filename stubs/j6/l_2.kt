// Stand-in for kotlin-reflect's internal KProperty0Impl (obfuscated as j6.l_2): a property bound to a container and a descriptor.
package j6

class l_2(val container: app.reflect.j_2, val descriptor: p6.s0_2) : app.reflect.f_2<Any?>()
