/*
 * Server packet carrying an array of PacketSkill entries, which equals compares by reference.
 */
package com.obdafen.pionline.common.packets

data class PacketSkillListUpdated(
    val skills: Array<PacketSkill>,
) : ServerPacket
