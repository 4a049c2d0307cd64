/*
 * Experience for a level is 2·(level−1)·level² + 40, so level 3 needs 76.
 */
package com.obdafen.pionline.common.utils.mathematics

fun getExperienceForLevel(level: Int) =
    (level.toLong() - 1) * level * level * 2 + 40
