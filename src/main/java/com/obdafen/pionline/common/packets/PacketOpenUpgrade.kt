/*
 * Server packet naming an item upgrade type and the upgrade stage.
 */
package com.obdafen.pionline.common.packets

class PacketOpenUpgrade(
    val itemUpgradeType: ItemUpgradeType,
    val stage: UpgradeStage
) : ServerPacket
