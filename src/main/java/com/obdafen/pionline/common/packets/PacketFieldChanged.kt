/*
 * A ServerPacket that gives a float value for one FieldType of an identified character, along with
 * its source, an optional particle effect, and critical and magic flags.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.model.FieldType

data class PacketFieldChanged(
    val characterIdentification: String,
    val source: String,
    val value: Float,
    val particleEffect: String?,
    val isCritical: Boolean,
    val field: FieldType,
    val isMagic: Boolean
) : ServerPacket
