// Stand-in for kotlin-reflect's TypeTable (obfuscated as l7.g_2), built from a proto type table.
package l7

class g_2(val typeTable: Any)
