/*
 * Wraps app.rounding.roundFloatToInt so callers convert through FloatToIntConverter.convert.
 */
package utils

import app.rounding.roundFloatToInt

object FloatToIntConverter {
    fun convert(f: Float): Int = roundFloatToInt(f)
}
