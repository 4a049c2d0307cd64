/*
 * Holds a light's position, strength, pulsing flag and map name together as values.
 */
package app.lighting

import app.position.PlayerPosition

data class LightData(val position: PlayerPosition, val strength: Float, val pulsating: Boolean, val mapName: String)
