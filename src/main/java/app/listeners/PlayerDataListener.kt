/*
 * data is nullable, so handlers must check it before use.
 */
package app.listeners

import com.obdafen.pionline.common.packets.PlayerCompleteDataSet

/**
 * Receives the selected character's full data set; called on the KryoNet thread.
 */
fun interface PlayerDataListener {
    fun onPlayerDataSet(data: PlayerCompleteDataSet?)
}
