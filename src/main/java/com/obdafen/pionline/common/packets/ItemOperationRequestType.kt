/*
 * Lists the two actions a client can request on an item: use or drop.
 */
package com.obdafen.pionline.common.packets

enum class ItemOperationRequestType {
    USE,
    DROP
}
