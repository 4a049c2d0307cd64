/*
 * Lists three operation kinds: INVITE, LEAVE and ADD.
 */
package com.obdafen.pionline.common.packets

enum class OperationType {
    INVITE,
    LEAVE,
    ADD
}
