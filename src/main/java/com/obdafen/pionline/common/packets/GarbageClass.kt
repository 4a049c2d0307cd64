package com.obdafen.pionline.common.packets

/**
 * Suppression id used as `@Suppress(GarbageClass)` on packet classes.
 */
const val GarbageClass = "GarbageClass"
