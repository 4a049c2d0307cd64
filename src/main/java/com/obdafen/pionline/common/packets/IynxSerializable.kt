package com.obdafen.pionline.common.packets

/**
 * Marker on packet classes (and enums they carry) that travel over the wire.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class IynxSerializable
