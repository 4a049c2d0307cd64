// Stand-in for kotlin-stdlib's internal kotlin.random.AbstractPlatformRandom base (the source of a java.util.Random).
package app.random

import java.util.Random

/**
 * Unlike kotlin-stdlib's AbstractPlatformRandom, this extends no kotlin.random.Random and forwards
 * no next-value calls to the source.
 */
abstract class RandomSource {
    abstract fun random(): Random
}
