/*
 * Client packet carrying a version string, which defaults to null.
 */
package com.obdafen.pionline.common.packets

data class ClientVersion(val version: String? = null) : ClientPacket
