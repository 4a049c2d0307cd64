/*
 * Constructing the class does all the work: monsters and items are mapped into serializable DTOs,
 * each list is encoded as one JSON array string, and both are printed to standard output.
 */
package game_data.json

import game_data.item.utils.getAllItems
import game_data.npc.utils.getAllMonsters
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DataParser {
    init {
        val monsterJsonString: String
        run {
            val monsterJsonDto: List<MonsterDataJsonDto> =
                getAllMonsters().values.map { MonsterDataJsonDto.create(it) }
            monsterJsonString = Json.encodeToString(monsterJsonDto)
        }
        val itemJsonString: String
        run {
            val itemJsonDto: List<ItemDataJsonDto> =
                getAllItems().values.map { ItemDataJsonDto.create(it) }
            itemJsonString = Json.encodeToString(itemJsonDto)
        }
        // Printing starts only after both lists have encoded, and the monster JSON comes first.
        println(monsterJsonString)
        println(itemJsonString)
    }
}
