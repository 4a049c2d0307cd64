/*
 * Koin qualifier wrapping a string, with equality and hashing by that string alone, so that equal
 * names match.
 */
package keys

import org.koin.core.qualifier.Qualifier

class StringKey(override val value: String) : Qualifier {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is StringKey && value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
