// Stand-in for the game server's state (the real server cannot be had): accounts, characters,
// the creatures near the spawn point and the objects on the ground, all in memory only.
package standin.server

import com.obdafen.pionline.common.components.CharacterListItem
import com.obdafen.pionline.common.friend_list.FriendListItem
import com.obdafen.pionline.common.items.calculateReforgedItemFieldBonus
import com.obdafen.pionline.common.items.getFieldBonus
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.EquipmentSlot
import com.obdafen.pionline.common.packets.PacketCharacterData
import com.obdafen.pionline.common.packets.PacketWorldObject
import com.obdafen.pionline.common.packets.PlayerStatistics
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.utility.CreatureType
import com.obdafen.pionline.common.packets.utility.quests.QuestState
import com.obdafen.pionline.common.utils.BASE_SPEED
import com.obdafen.pionline.common.utils.INVENTORY_SLOTS_PER_CHARACTER
import com.obdafen.pionline.common.utils.MAX_HUNGER
import com.obdafen.pionline.common.utils.PLAYER_ATTACK_DEFENCE_PERCENT_PER_LEVEL
import com.obdafen.pionline.common.utils.SPEED_PER_LEVEL
import com.obdafen.pionline.common.utils.WAREHOUSE_SLOTS_PER_CHARACTER
import com.obdafen.pionline.common.calculateAdditionalInventorySlots
import com.obdafen.pionline.common.calculateAdditionalWarehouseSlots
import com.obdafen.pionline.common.utils.mathematics.SkillName
import com.obdafen.pionline.common.utils.mathematics.calculateAccuracyStat
import com.obdafen.pionline.common.utils.mathematics.calculateEvasionStat
import com.obdafen.pionline.common.utils.mathematics.calculatePlayerHealth
import com.obdafen.pionline.common.utils.mathematics.calculatePlayerMana
import com.obdafen.pionline.common.utils.pvp.PvPState
import game_data.item.Item
import game_data.item.utils.ItemBonusField
import game_data.item.utils.isTwoHanded
import game_data.item.utils.itemStatBonuses
import game_data.item.utils.tier
import game_data.npc.Npc
import game_data.npc.utils.Appearance
import game_data.position.ServerPosition

/** Where new characters start and where "Teleport to town" revives: the placeholder map map_0_0. */
val SPAWN = ServerPosition(32, 32, 0)

class Account(val key: String, val id: Int) {
    val characters = mutableListOf<CharacterRecord>()
    val friends = mutableSetOf<Int>()
    var diamonds = 0
    var titleUnlocked = false
    var adsDisabledUntil: Long? = null
    var rateGameAvailable = true
    var lastCharacter: CharacterRecord? = null
}

class QuestProgress(var state: QuestState, val progress: IntArray)

class PlayerStore(val message: String, val items: MutableList<Pair<UniqueItem, Int>>, val groundObject: PacketWorldObject, val position: ServerPosition)

class CharacterRecord(val id: String, var name: String?, var appearance: Appearance.Character, val account: Account) {
    var level = 1
    var experience = 0f
    var health = calculatePlayerHealth(1)
    var mana = calculatePlayerMana(1)
    var hunger = MAX_HUNGER
    var position = ServerPosition(SPAWN)
    var alive = true
    var title: String? = null
    var karma = 0f
    var pvpKills = 0
    var pkKills = 0
    var pvpButton = false
    var lastOnline = System.currentTimeMillis()
    var timeInGameSec = 0L
    val inventory = mutableListOf<UniqueItem>()
    val equipped = java.util.EnumMap<EquipmentSlot, UniqueItem>(EquipmentSlot::class.java)
    val warehouse = mutableListOf<UniqueItem>()
    var warehouseUpgrade = 0
    var inventoryUpgrade = 0
    var store: PlayerStore? = null
    val quests = mutableMapOf<String, QuestProgress>()
    val skills = SkillName.entries.associateWith { 1.0 }.toMutableMap()
    val cooldowns = mutableMapOf<Any, Long>()

    val maxInventorySlots get() = INVENTORY_SLOTS_PER_CHARACTER + calculateAdditionalInventorySlots(inventoryUpgrade)
    val maxWarehouseSlots get() = WAREHOUSE_SLOTS_PER_CHARACTER + calculateAdditionalWarehouseSlots(warehouseUpgrade)
    val weapon get() = (equipped[EquipmentSlot.MAIN_HAND] ?: equipped[EquipmentSlot.TWO_HANDS])
    val maxHealth get() = calculatePlayerHealth(level) + bonus(ItemBonusField.MAX_HEALTH, FieldType.MAX_HEALTH)
    val maxMana get() = calculatePlayerMana(level)
    private val levelFactor get() = 1f + level * PLAYER_ATTACK_DEFENCE_PERCENT_PER_LEVEL
    val attack get() = ((weapon?.let { calculateReforgedItemFieldBonus(it, it.reforge) } ?: 5f) +
        bonus(ItemBonusField.ATTACK, FieldType.ATTACK)) * levelFactor
    val defence get() = (equipped.values.filter { it.item is Item.Armor }.sumOf { calculateReforgedItemFieldBonus(it, it.reforge).toDouble() }.toFloat() +
        bonus(ItemBonusField.DEFENCE, FieldType.DEFENCE)) * levelFactor
    val attackSpeed get() = ((weapon?.item as? Item.Weapon)?.attackSpeed ?: 1f) + bonus(ItemBonusField.ATTACK_SPEED, FieldType.ATTACK_SPEED)
    val criticalChance get() = ((weapon?.item as? Item.Weapon)?.criticalChance ?: 0.15f) + bonus(ItemBonusField.CRITICAL_CHANCE, FieldType.CRITICAL_CHANCE)
    val criticalPower get() = ((weapon?.item as? Item.Weapon)?.criticalDamage ?: 1.5f) + bonus(ItemBonusField.CRITICAL_POWER, FieldType.CRITICAL_POWER)
    val accuracy get() = calculateAccuracyStat() + bonus(ItemBonusField.ACCURACY, FieldType.ACCURACY)
    val evasion get() = calculateEvasionStat() + bonus(ItemBonusField.EVASION, FieldType.EVASION)
    val speed get() = BASE_SPEED + level * SPEED_PER_LEVEL + bonus(ItemBonusField.SPEED, FieldType.SPEED)
    val shield get() = equipped[EquipmentSlot.OFFHAND]?.item as? Item.Shield
    val lightStrength get() = if (equipped[EquipmentSlot.TORCH] != null) 1f else 0f
    val pvpState get() = if (karma > 0) PvPState.PK else if (pvpButton) PvPState.FLAGGED else PvPState.NONE

    /** The weapon skill of the weapon in hand (swords with a shield count as sword and shield). */
    val weaponSkill: SkillName?
        get() = when (weapon?.item) {
            is Item.Weapon.Bow -> SkillName.Bow
            is Item.Weapon.FireStaff -> SkillName.FireStaff
            is Item.Weapon.LightStaff -> SkillName.LightStaff
            is Item.Weapon.Sword -> if (shield != null) SkillName.SwordAndShield else SkillName.Sword
            else -> null
        }

    /** Stat bonuses of the equipped items plus their enchanted sockets. */
    private fun bonus(field: ItemBonusField, socketField: FieldType): Float = equipped.values.sumOf { unique ->
        (unique.item.itemStatBonuses()?.filter { it.field == field }?.sumOf { it.value.toDouble() } ?: 0.0) +
            getFieldBonus(unique.sockets.filter { it.fieldType == socketField }, unique.item.tier()).toDouble()
    }.toFloat()

    fun statistics() = PlayerStatistics(
        level, mana, maxMana, 0.5f, 1f, defence, shield?.blockChance ?: 0f, shield?.blockDefence?.toFloat() ?: 0f,
        attack, (weapon?.item as? Item.Weapon)?.range ?: Item.Weapon.MELEE_RANGE, attackSpeed, criticalChance, criticalPower,
        experience, lightStrength, hunger, accuracy, evasion, pvpKills, pkKills, speed, 0f
    )

    fun characterData() = PacketCharacterData(
        id, CreatureType.Player, ServerPosition(position), name ?: "", speed, health, maxHealth, mana, maxMana,
        appearance, alive, lightStrength, level, accuracy, karma, pvpState, title, experience
    )

    fun listItem() = CharacterListItem(id, name, level, lastOnline, appearance, store != null)

    /** Listed under the name of the account's first character; another character played shows beside it. */
    fun friendItem(online: Boolean) = FriendListItem(id, account.id, name ?: "", online, account.characters.firstOrNull()?.name)

    fun itemCount(item: Item) = inventory.filter { it.item.id == item.id }.sumOf { it.quantity }

    val gold get() = itemCount(Item.Gold)

    /** The slot an equipment item goes to. */
    fun slotFor(item: Item): EquipmentSlot? = when (item) {
        is Item.Weapon -> if (item.isTwoHanded) EquipmentSlot.TWO_HANDS else EquipmentSlot.MAIN_HAND
        is Item.Shield -> EquipmentSlot.OFFHAND
        is Item.Armor.Helmet -> EquipmentSlot.HEAD
        is Item.Armor.Chest -> EquipmentSlot.CHEST
        is Item.Armor.Boots -> EquipmentSlot.BOOTS
        is Item.Armor.Necklace -> EquipmentSlot.NECK
        is Item.Torch -> EquipmentSlot.TORCH
        else -> null
    }
}

/** A monster or NPC of game_data placed near the spawn point. */
class WorldCreature(val id: String, val npc: Npc, val home: ServerPosition) {
    var position = ServerPosition(home)
    var health = npc.health.toFloat()
    var alive = true
    var attacker: String? = null
    var hitTask: java.util.concurrent.ScheduledFuture<*>? = null

    val level get() = (npc as? Npc.Monster)?.level ?: 1
    val type
        get() = when (npc) {
            is Npc.Monster -> if (npc.isBoss) CreatureType.Boss else CreatureType.Monster
            is Npc.Character -> CreatureType.NPC
        }

    fun characterData() = PacketCharacterData(
        id, type, ServerPosition(position), npc.name, npc.speed, health, npc.health.toFloat(), 0f, 0f,
        npc.appearance, alive, null, level, npc.accuracy.toFloat(), 0f, null, npc.title, 0f
    )
}

/** An item lying on the ground or a stall, with where it is. */
class GroundObject(val packet: PacketWorldObject, val position: ServerPosition)
