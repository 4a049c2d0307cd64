/*
 * Upper-cases only the first character, so "sWORD" gives "SWORD".
 */
package app.strings

object Strings {
    /**
     * The name as a label: its first letter in upper case, e.g. "title" gives "Title".
     */
    fun label(name: String) = name.replaceFirstChar { it.uppercase() }
}
