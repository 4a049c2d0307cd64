// Stand-in for Koin 3.x's org.koin.core.module.Module(createdAtStart, override) under its obfuscated name kb.a_2.
package kb

class a_2(val createdAtStart: Boolean, val override: Boolean)
