/*
 * Picks elements in proportion to their weights: each element is stored under the running total,
 * and the first key above a uniform draw wins. Weights 1 and 3 give keys 1 and 4.
 */
package com.obdafen.pionline.common.utils

import java.util.TreeMap

import kotlin.random.Random

class RandomCollection<E> {
    private val map = TreeMap<Double, E>()
    private var total = 0.0

    fun add(weight: Double, element: E): RandomCollection<E> {
        if (weight <= 0) return this
        total += weight
        map[total] = element
        return this
    }

    operator fun next(): E {
        val value = Random.nextDouble() * total
        return map.higherEntry(value).value
    }
}
