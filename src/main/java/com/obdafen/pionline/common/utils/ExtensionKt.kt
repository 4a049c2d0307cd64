/*
 * Runs the block only when every argument is non-null, passing them on smart-cast to non-null
 * types; otherwise it does nothing.
 */
package com.obdafen.pionline.common.utils

fun <A : Any, B : Any, C: Any> multiLet(first: A?, second: B?, third: C?, block: (A, B, C) -> Unit) {
    if (first == null) return
    if (second == null) return
    if (third == null) return
    block(first, second, third)
}

fun <A : Any, B : Any> multiLet(first: A?, second: B?, block: (A, B) -> Unit) {
    if (first == null) return
    if (second == null) return
    block(first, second)
}
