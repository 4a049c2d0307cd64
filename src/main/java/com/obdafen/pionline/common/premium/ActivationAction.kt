/*
 * Says what follows activating a premium service: nothing, or relogin.
 */
package com.obdafen.pionline.common.premium

enum class ActivationAction{
    NOTHING,
    RELOGIN
}
