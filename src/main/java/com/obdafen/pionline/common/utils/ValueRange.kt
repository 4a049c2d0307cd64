/*
 * Scales base by a random factor in [1 - randomFactor/2, 1 + randomFactor/2), so with the default
 * 0.25 a base of 100 lands from 87.5 up to 112.5.
 */
package com.obdafen.pionline.common.utils

import java.util.Random

object ValueRange {
    private val random = Random()

    fun getBetween(base: Float, randomFactor: Float = 0.25f): Float {
        return base * ((random.nextFloat() * randomFactor) - (randomFactor / 2) + 1)
    }

}
