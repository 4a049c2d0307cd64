/*
 * Public top-level wrappers delegating to the internal rounding object.
 */
package app.rounding

fun roundFloatToInt(f: Float) = FloatToIntConverter.roundFloatToInt(f)

fun roundDoubleToLong(d: Double) = FloatToIntConverter.roundDoubleToLong(d)

fun roundFloatToLong(f: Float) = FloatToIntConverter.roundFloatToLong(f)
