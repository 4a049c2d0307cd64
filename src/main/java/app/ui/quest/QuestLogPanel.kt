/*
 * Keeps the latest packet for each quest id and rebuilds all the right-aligned rows on each
 * update: a gold name, then either a turn-in line or one line per objective.
 */
package app.ui.quest

import app.core2.LoadingScreen
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.PacketQuestStateUpdated
import com.obdafen.pionline.common.packets.utility.quests.QuestState

/**
 * The quest log on the HUD: every quest in progress with its objectives, and whom to turn it in to
 * once it is done.
 */
class QuestLogPanel : Table() {
    private val quests = LinkedHashMap<String, PacketQuestStateUpdated>()

    init {
        top().right()
    }

    fun onQuestStateUpdated(packet: PacketQuestStateUpdated) {
        when (packet.questState) {
            // Any other state drops the quest, and a repeated id keeps its place in the
            // LinkedHashMap's insertion order.
            QuestState.IN_PROGRESS, QuestState.READY_TO_TURN_IN -> quests[packet.questId] = packet
            else -> quests.remove(packet.questId)
        }
        rebuild()
    }

    private fun rebuild() {
        clear()
        val ui = LoadingScreen.uiResources
        quests.values.forEach { quest ->
            add(ui.createLabel(quest.questName, UiFactory.LabelType.GOLD)).right().row()
            if (quest.questState == QuestState.READY_TO_TURN_IN) {
                add(ui.createLabel("Turn in: ${quest.turnInNpcName ?: "?"}", UiFactory.LabelType.GREEN)).right().row()
            } else {
                quest.objective.forEach { objective ->
                    val target = objective.itemRequired?.name ?: objective.monsterRequiredName ?: "?"
                    // Reads, for example, 3/10 followed by the target, and a null required count
                    // shows "?".
                    add(ui.createLabel("${objective.currentProgress}/${objective.quantityRequired ?: "?"} $target", UiFactory.LabelType.SMALL)).right().row()
                }
            }
        }
    }
}
