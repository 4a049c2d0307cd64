/*
 * getPvPStatus returns this when neither karma nor flagged time is positive.
 */
package com.obdafen.pionline.common.utils.pvp

class Disabled : PvPStatus()
