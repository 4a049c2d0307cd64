/*
 * Rounds floats and doubles to whole numbers with Math.round, rejecting NaN with
 * IllegalArgumentException. Halves round up, so 2.5f gives 3 and -2.5f gives -2.
 */
package app.rounding

internal object FloatToIntConverter {
    fun roundFloatToInt(f: Float): Int {
        if (f.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        return Math.round(f)
    }

    fun roundDoubleToLong(d: Double): Long {
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        return Math.round(d)
    }

    fun roundFloatToLong(f: Float): Long {
        return roundDoubleToLong(f.toDouble())
    }
}
