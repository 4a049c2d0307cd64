/*
 * Reward variants, each fixing an experience amount; RandomReforgeStone grants none, and the other
 * two carry item arrays.
 */
package game_data.quest

sealed class RewardType(
    val experience: Long
) {
    object RandomReforgeStone: RewardType(0L)

    class SelectItem(
        val items: Array<QuestItemDrop>,
        experience: Long
    ): RewardType(experience)

    class Items(
        val items: Array<QuestItemDrop>,
        experience: Long
    ): RewardType(experience)

}
