/*
 * Lists the ambient lighting moods and maps object names onto them. findByName simply delegates. A
 * null name gives null. The listed names match exactly and case-sensitively. Any other name logs a
 * warning and falls back to Outside.
 */
package app.lighting

import com.obdafen.pionline.common.utils.logging.logWarning

enum class TimeOfDay {
    Underground, Outside, InBuilding, Swamp, Cemetery, Volcano, Hole;

    companion object {

        fun findByName(name: String?) = fromObjectName(name)

        @Suppress("SpellCheckingInspection")
        fun fromObjectName(name: String?): TimeOfDay? {
            if (name == null) return null

            return when (name) {
                "building" -> InBuilding
                "tavern" -> InBuilding
                "cemetery" -> Cemetery
                "Grimevale" -> Outside
                "cave" -> Underground
                "hole" -> Hole
                "arena" -> Outside
                "swamp" -> Swamp
                "volcano" -> Volcano
                else -> {
                    logWarning(this, "getFromObjectName", "Object name unrecognized $name")
                    Outside
                }
            }
        }
    }
}
