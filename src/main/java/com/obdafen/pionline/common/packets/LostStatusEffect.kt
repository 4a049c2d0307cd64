/*
 * Server packet naming a status effect that was lost, by id and name; both fields default to null.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.StatusEffectName

data class LostStatusEffect(val id: String? = null, val name: StatusEffectName? = null) : ServerPacket
