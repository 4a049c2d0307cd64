/*
 * Server packet announcing the current weapon skill, which may be null.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.utils.mathematics.SkillName

data class CurrentWeaponSkillChanged(val skill: SkillName?) : ServerPacket
