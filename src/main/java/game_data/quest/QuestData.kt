/*
 * Declares each quest as a singleton subclass of a sealed class, so the set of quests is fixed at
 * compile time. Each one bundles the giving and turn-in NPCs, an id, texts, a level gate, a
 * RewardType and a list of Objective values, plus a daily flag. Utils.kt builds allQuests from
 * these subclasses.
 */
package game_data.quest

import game_data.item.ArcBow
import game_data.item.FireStick
import game_data.item.Knife
import game_data.npc.Npc
import game_data.npc.Rabbit

sealed class QuestData(
    val questGiver: Npc.Character.Quest,
    val id: String,
    val turnIn: Npc.Character.Quest,
    val description: String,
    val title: String,
    val levelRequired: Int,
    val reward: RewardType,
    val objectives: List<Objective>,
    val isDaily: Boolean = false
) {


    /**
     * Starter quest at level 1: kill 10 Rabbit. Patrick gives it and Thomas takes the turn-in. The
     * reward offers three common weapons, each with quantity 1, plus 30 experience.
     */
    object NewLand : QuestData(
        questGiver = Npc.Character.Quest.Patrick,
        id = "rabbits",
        turnIn = Npc.Character.Quest.Thomas,
        description = "Finally you are here, I hope that you are feeling better now.\n"
                        + "Camp is almost ready. But before we go any further, we should get something to eat.\n"
                        + "Seen those rabbits around? They look healthy and tasty. Hunt few of them.\n\n"
                        + "When you are finished, report to Patrick. He is in the camp west of here. Just follow the road.",
        title = "New Land",
        levelRequired = 1,
        reward = RewardType.SelectItem(
            arrayOf(
                QuestItemDrop(Knife.Common),
                QuestItemDrop(FireStick.Common),
                QuestItemDrop(ArcBow.Common)
            ),
            experience = 30
        ),
        objectives = listOf(
            Objective.KillMonsters(Rabbit, 10)
        )
    )

    /**
     * The first and third arguments are positional and fill questGiver and turnIn, so Throdure
     * both gives and takes the quest. It is daily, asks for a random material, and its reward
     * carries zero experience.
     */
    object KingsOrders: QuestData(
        Npc.Character.Quest.Throdure,
        id = "kings_order",
        Npc.Character.Quest.Throdure,
        description = " \tPlease, traveler. Spare me some of your time.\n" +
                "I need to do more research. By order of the king, I'm working on spell that allow me to transmute ordinary stones into pure gold! " +
                "Please, would you be so kind and fetch me the materials I need. " +
                "My research is very important after all.\n" +
                "I'm afraid there's not much I can reward you with, but I think my failed experiments may be useful with help of blacksmith...",
        title = "King's orders.",
        levelRequired = 1,
        reward = RewardType.RandomReforgeStone,
        objectives = listOf(
            Objective.GatherRandomMaterial
        ),
        isDaily = true
    )

}
