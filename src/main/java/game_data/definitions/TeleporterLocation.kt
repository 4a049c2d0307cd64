/*
 * Pairs a server position with a name and price; equality compares all three.
 */
package game_data.definitions

import game_data.position.ServerPosition

data class TeleporterLocation(val position: ServerPosition, val name: String, val price: Int)
