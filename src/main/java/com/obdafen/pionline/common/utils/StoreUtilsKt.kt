/*
 * Charges one percent of the price, rounded, so 1234 becomes 12.34 and then 12.
 */
package com.obdafen.pionline.common.utils

import kotlin.math.roundToInt

fun calculateStoreFee(price: Int): Int = (price * STORE_FEE_PER_ITEM_PERCENTAGE).roundToInt()
