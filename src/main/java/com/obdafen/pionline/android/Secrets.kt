/*
 * Loads the native secrets library once, when the class is first used; getkey's string comes from
 * that native code.
 */
package com.obdafen.pionline.android

class Secrets {
    companion object {
        init {
            System.loadLibrary("secrets")
        }
    }
    external fun getkey(packageName: String): String
}
