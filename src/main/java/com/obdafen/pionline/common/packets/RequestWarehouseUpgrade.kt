/*
 * Client packet with no fields; its type alone carries the request.
 */
package com.obdafen.pionline.common.packets

class RequestWarehouseUpgrade : ClientPacket
