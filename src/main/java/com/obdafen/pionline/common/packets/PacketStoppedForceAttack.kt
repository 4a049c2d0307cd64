/*
 * Server packet with no fields, so receiving its type is the whole message.
 */
package com.obdafen.pionline.common.packets

class PacketStoppedForceAttack : ServerPacket
