/*
 * Names client request kinds: a characters list and the surroundings.
 */
package com.obdafen.pionline.common.packets

enum class ClientRequest {
    CHARACTERS_LIST,
    SEND_SURROUNDINGS
}
