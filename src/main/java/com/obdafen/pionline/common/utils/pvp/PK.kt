/*
 * getPvPStatus returns this whenever karma is positive, whatever the flagged time.
 */
package com.obdafen.pionline.common.utils.pvp

class PK : PvPStatus()
