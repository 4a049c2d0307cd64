/*
 * Server packet with no fields, so only its type carries meaning.
 */
package com.obdafen.pionline.common.packets

class PacketOpenSantaHelper : ServerPacket
