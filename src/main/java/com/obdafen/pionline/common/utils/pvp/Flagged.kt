/*
 * getPvPStatus returns this when karma is not positive but flagged time remains.
 */
package com.obdafen.pionline.common.utils.pvp

class Flagged : PvPStatus()
