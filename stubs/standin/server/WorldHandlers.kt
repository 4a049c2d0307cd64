// Stand-in for the game server's world rules (the real server cannot be had): walking, following,
// talking to NPCs, combat with a monster that hits back, abilities, death and teleport. Hit chance,
// damage, experience and skill gains come from the project's own formulas.
package standin.server

import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.AbilityUsed
import com.obdafen.pionline.common.packets.AddedItemOnGround
import com.obdafen.pionline.common.packets.ItemUpgradeType
import com.obdafen.pionline.common.packets.LostStatusEffect
import com.obdafen.pionline.common.packets.OpenShop
import com.obdafen.pionline.common.packets.OpenTeleport
import com.obdafen.pionline.common.packets.OpenWarehouse
import com.obdafen.pionline.common.packets.PacketAbility
import com.obdafen.pionline.common.packets.PacketAbilityCooldownChanged
import com.obdafen.pionline.common.packets.PacketAttacking
import com.obdafen.pionline.common.packets.PacketChatMessage
import com.obdafen.pionline.common.packets.PacketCombatStateChanged
import com.obdafen.pionline.common.packets.PacketDied
import com.obdafen.pionline.common.packets.PacketFieldChanged
import com.obdafen.pionline.common.packets.PacketFireWorldObject
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.PacketHolyGroundWorldObject
import com.obdafen.pionline.common.packets.PacketOpenDetails
import com.obdafen.pionline.common.packets.PacketOpenSantaHelper
import com.obdafen.pionline.common.packets.PacketOpenUpgrade
import com.obdafen.pionline.common.packets.PacketRevive
import com.obdafen.pionline.common.packets.PacketSkill
import com.obdafen.pionline.common.packets.PacketSkillListUpdated
import com.obdafen.pionline.common.packets.PacketStopAttacking
import com.obdafen.pionline.common.packets.PacketTeleport
import com.obdafen.pionline.common.packets.PacketWorldObject
import com.obdafen.pionline.common.packets.PlayerStatistics
import com.obdafen.pionline.common.packets.RemovedItemFromGround
import com.obdafen.pionline.common.packets.ServerRequestMovement
import com.obdafen.pionline.common.packets.TeleportLocation
import com.obdafen.pionline.common.packets.TileChanged
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.UpgradeStage
import com.obdafen.pionline.common.packets.UseAbility
import com.obdafen.pionline.common.packets.WeaponSkillUpdate
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.TeleportMethod
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityState
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType
import com.obdafen.pionline.common.packets.utility.abilities.components.fromName
import com.obdafen.pionline.common.utils.DEFAULT_EXP_LOSS
import com.obdafen.pionline.common.utils.mathematics.DefenceSkillCalculator
import com.obdafen.pionline.common.utils.mathematics.MagicSkillCalculator
import com.obdafen.pionline.common.utils.mathematics.SkillName
import com.obdafen.pionline.common.utils.mathematics.WeaponSkillCalculator
import com.obdafen.pionline.common.utils.mathematics.calculateDamage
import com.obdafen.pionline.common.utils.mathematics.calculateHitChance
import com.obdafen.pionline.common.utils.mathematics.getExperienceForLevel
import game_data.item.utils.particleEffect
import game_data.npc.Npc
import game_data.position.ServerPosition
import kotlin.math.floor
import kotlin.random.Random

/** The abilities of each weapon skill, as the ability data is grouped by weapon. */
val SKILL_ABILITIES = mapOf(
    SkillName.Sword to listOf(AbilityName.DAZE, AbilityName.FATIGUE),
    SkillName.DualSword to listOf(AbilityName.CHARGE, AbilityName.WHIRL, AbilityName.BATTLE_RAGE, AbilityName.REND, AbilityName.BERSERK, AbilityName.FEVER),
    SkillName.SwordAndShield to listOf(AbilityName.SWING_BLADE, AbilityName.THREAT, AbilityName.CHALLENGING_SHOUT, AbilityName.HOOK, AbilityName.ULTIMATE_DEFENCE, AbilityName.REFLECT_DAMAGE),
    SkillName.FireStaff to listOf(AbilityName.FIRE_STRIKE, AbilityName.BURN, AbilityName.FIRE_BALL, AbilityName.BLINK, AbilityName.FIRE_EXPLOSION),
    SkillName.LightStaff to listOf(AbilityName.SMITE, AbilityName.BLESSING_OF_LIGHT, AbilityName.DESPERATE_PRAYER, AbilityName.HOLY_GROUND, AbilityName.RESURRECTION),
    SkillName.Bow to listOf(AbilityName.STUN_SHOT, AbilityName.DOUBLE_SHOT, AbilityName.DASH, AbilityName.PUSH_AWAY, AbilityName.ARROW_RAIN, AbilityName.ACROBATICS),
)

fun GameServer.skillList(character: CharacterRecord) = PacketSkillListUpdated(SkillName.entries.map { skill ->
    PacketSkill(character.skills[skill]!!, skill, 0f, 0f, (SKILL_ABILITIES[skill] ?: emptyList()).map {
        PacketAbility(it, AbilityState.LEARNED, 1, fromName(it).manaCost.toInt())
    }.toTypedArray())
}.toTypedArray())

fun GameServer.systemMessage(session: Session, text: String) {
    session.sendTCP(PacketChatMessage("", text, "", ChatChannel.SYSTEM))
}

fun GameServer.moved(session: Session, character: CharacterRecord, position: ServerPosition) {
    character.position = ServerPosition(position)
    broadcastExcept(session, TileChanged(character.id, ServerPosition(position)))
    players().filter { it.following == character.id }.forEach { it.sendTCP(ServerRequestMovement(ServerPosition(position))) }
}

fun GameServer.startFollowing(session: Session, characterId: String?) {
    val target = sessionOf(characterId)?.character ?: return
    session.following = target.id
    session.sendTCP(ServerRequestMovement(ServerPosition(target.position)))
}

fun GameServer.interact(session: Session, character: CharacterRecord, targetId: String?) {
    sessionOf(targetId)?.takeIf { it != session }?.let { other ->
        val target = other.character!!
        session.sendTCP(PacketOpenDetails(target.name ?: "", target.id, target.level,
            session.party != null && session.party == other.party, target.account.id in character.account.friends))
        return
    }
    val creature = creatures[targetId] ?: return
    session.interactingWith = creature
    when (val npc = creature.npc) {
        is Npc.Monster -> if (creature.alive && character.alive) startAttack(session, character, creature)
        is Npc.Character.Shop -> session.sendTCP(OpenShop(npc.items.map { UniqueItem.create(it) }.toTypedArray()))
        is Npc.Character.Teleporter ->
            session.sendTCP(OpenTeleport(npc.locations.map { TeleportLocation(it.position, it.name, it.price) }.toTypedArray()))
        is Npc.Character.Thesgrear ->
            session.sendTCP(OpenWarehouse(character.warehouse.toTypedArray(), character.maxWarehouseSlots, character.warehouseUpgrade))
        is Npc.Character.Quest -> openQuest(session, character, npc)
        is Npc.Character.Enchanter -> session.sendTCP(PacketOpenUpgrade(ItemUpgradeType.ENCHANTER, UpgradeStage.PREPARING))
        is Npc.Character.Blacksmith -> session.sendTCP(PacketOpenUpgrade(ItemUpgradeType.BLACKSMITH, UpgradeStage.PREPARING))
        is Npc.Character.Elf -> session.sendTCP(PacketOpenSantaHelper())
        is Npc.Character.Message -> session.sendTCP(PacketChatMessage(creature.id, npc.messages.random(), npc.name, ChatChannel.SAY))
        is Npc.Character.Guard -> session.sendTCP(PacketChatMessage(creature.id, npc.messages.random(), npc.name, ChatChannel.SAY))
    }
}

fun GameServer.startAttack(session: Session, character: CharacterRecord, monster: WorldCreature) {
    session.attackTask?.cancel(false)
    broadcast(PacketAttacking(character.id, monster.id))
    session.sendTCP(PacketCombatStateChanged(CombatState.InCombat))
    session.attackTask = repeat(1f / character.attackSpeed) {
        if (!monster.alive || !character.alive || !session.inWorld) {
            stopAttack(session, character, monster)
        } else {
            weaponHit(session, character, monster, 1f)
        }
    }
}

fun GameServer.stopAttack(session: Session, character: CharacterRecord, monster: WorldCreature?) {
    session.attackTask?.cancel(false)
    session.attackTask = null
    broadcast(PacketStopAttacking(character.id, monster?.id))
    session.sendTCP(PacketCombatStateChanged(CombatState.None))
}

/** One hit of the player on a monster; a miss leaves the health as it was. */
fun GameServer.weaponHit(session: Session, character: CharacterRecord, monster: WorldCreature, damagePercent: Float) {
    val npc = monster.npc
    val hit = Random.nextFloat() < calculateHitChance(character.accuracy, npc.evasion.toFloat())
    val critical = hit && Random.nextFloat() < character.criticalChance
    var damage = if (hit) calculateDamage(npc.defence.toFloat(), character.attack * damagePercent) else 0f
    if (critical) damage *= character.criticalPower
    monster.health = (monster.health - damage).coerceAtLeast(0f)
    broadcast(PacketFieldChanged(monster.id, character.id, monster.health,
        if (hit) character.weapon?.item?.particleEffect() ?: "attack" else "miss", critical, FieldType.HEALTH, false))
    character.weaponSkill?.let { skill ->
        gainSkill(session, character, skill, WeaponSkillCalculator().calculateNewSkillLevel(character.skills[skill]!!, 1f, character.attackSpeed))
    }
    if (monster.health <= 0f) {
        monsterDied(session, character, monster)
    } else {
        hitBack(monster)
    }
    monster.attacker = character.id
}

fun GameServer.gainSkill(session: Session, character: CharacterRecord, skill: SkillName, value: Double) {
    val before = character.skills[skill]!!
    character.skills[skill] = value
    if (floor(value) > floor(before)) session.sendTCP(WeaponSkillUpdate(value, skill, 0f, 0f))
}

/** A monster under attack hits its attacker back until one of them dies or the player leaves. */
fun GameServer.hitBack(monster: WorldCreature) {
    if (monster.hitTask?.isDone == false) return
    val npc = monster.npc
    monster.hitTask = repeat(1f / npc.attackSpeed) {
        val session = sessionOf(monster.attacker)
        val character = session?.character
        if (!monster.alive || session == null || character == null || !character.alive) {
            monster.hitTask?.cancel(false)
            return@repeat
        }
        val hit = Random.nextFloat() < calculateHitChance(npc.accuracy.toFloat(), character.evasion)
        val damage = if (hit) calculateDamage(character.defence, npc.damage.toFloat()) else 0f
        character.health = (character.health - damage).coerceAtLeast(0f)
        broadcast(PacketFieldChanged(character.id, monster.id, character.health, npc.attackParticle ?: if (hit) "attack" else "miss", false, FieldType.HEALTH, false))
        gainSkill(session, character, SkillName.Defence, DefenceSkillCalculator().calculateNewSkillLevel(character.skills[SkillName.Defence]!!, 1f))
        if (character.health <= 0f) playerDied(session, character)
    }
}

fun GameServer.monsterDied(session: Session, character: CharacterRecord, monster: WorldCreature) {
    val npc = monster.npc as Npc.Monster
    monster.alive = false
    monster.attacker = null
    monster.hitTask?.cancel(false)
    broadcast(PacketDied(monster.id))
    stopAttack(session, character, monster)
    npc.dropList.forEach { drop ->
        if (Random.nextInt(drop.chance.denominator) == 0) {
            val quantity = Random.nextInt(drop.chance.minDropped, drop.chance.maxDropped + 1)
            dropOnGround(UniqueItem.create(drop.item, quantity), monster.position, arrayOf(character.id))
        }
    }
    gainExperience(session, character, npc.experience.toFloat())
    questKill(session, character, npc)
    schedule(npc.respawnTimeSec.toFloat()) {
        monster.alive = true
        monster.health = npc.health.toFloat()
        monster.position = ServerPosition(monster.home)
        broadcast(PacketRevive(monster.id))
        broadcast(PacketTeleport(monster.id, ServerPosition(monster.home), TeleportMethod.TELEPORT))
    }
}

fun GameServer.removeFromGround(objectId: String?) {
    ground.remove(objectId)?.let { broadcast(RemovedItemFromGround(it.position, it.packet)) }
}

/** Experience counts within the level; reaching the level's requirement starts the next level. */
fun GameServer.gainExperience(session: Session, character: CharacterRecord, amount: Float) {
    character.experience += amount
    var levelled = false
    while (character.experience >= getExperienceForLevel(character.level)) {
        character.experience -= getExperienceForLevel(character.level)
        character.level++
        levelled = true
    }
    session.sendTCP(PacketFieldChanged(character.id, character.id, character.experience, null, false, FieldType.EXPERIENCE, false))
    if (levelled) {
        character.health = character.maxHealth
        character.mana = character.maxMana
        broadcast(PacketFieldChanged(character.id, character.id, character.maxHealth, null, false, FieldType.MAX_HEALTH, false))
        broadcast(PacketFieldChanged(character.id, character.id, character.health, null, false, FieldType.HEALTH, false))
        session.sendTCP(character.statistics())
    }
}

fun GameServer.playerDied(session: Session, character: CharacterRecord) {
    character.alive = false
    character.experience -= character.experience * DEFAULT_EXP_LOSS
    session.attackTask?.cancel(false)
    session.attackTask = null
    creatures.values.filter { it.attacker == character.id }.forEach { it.attacker = null }
    broadcast(PacketDied(character.id))
    session.sendTCP(PacketCombatStateChanged(CombatState.None))
}

fun GameServer.reviveInTown(session: Session, character: CharacterRecord) {
    if (character.alive) return
    character.alive = true
    character.health = character.maxHealth
    character.position = ServerPosition(SPAWN)
    broadcast(PacketRevive(character.id))
    broadcast(PacketTeleport(character.id, ServerPosition(SPAWN), TeleportMethod.TELEPORT))
    session.sendTCP(character.statistics())
}

fun GameServer.teleport(character: CharacterRecord, position: ServerPosition) {
    character.position = ServerPosition(position)
    broadcast(PacketTeleport(character.id, ServerPosition(position), TeleportMethod.TELEPORT))
}

fun GameServer.teleportTo(session: Session, character: CharacterRecord, location: TeleportLocation) {
    val teleporter = session.interactingWith?.npc as? Npc.Character.Teleporter ?: return
    val known = teleporter.locations.find { it.name == location.name } ?: return
    if (character.gold < known.price) {
        systemMessage(session, "Not enough gold.")
        return
    }
    takeItem(session, character, game_data.item.Item.Gold, known.price)
    teleport(character, onPlaceholderMap(known.position, teleporter.locations.indexOf(known)))
}

/**
 * The game_data destinations lie outside the placeholder map map_0_0 (tiles 0..63): such a
 * destination becomes a free tile of that map below the spawn point, one per location in the list.
 */
fun onPlaceholderMap(position: ServerPosition, index: Int): ServerPosition =
    if (position.x in 0..63 && position.y in 0..63) position
    else ServerPosition(SPAWN.x - 8 + 4 * index, SPAWN.y - 10, SPAWN.z)

fun GameServer.useAbility(session: Session, character: CharacterRecord, request: UseAbility) {
    val data = fromName(request.ability)
    val now = System.currentTimeMillis()
    if (!character.alive || request.ability !in (SKILL_ABILITIES[character.weaponSkill] ?: emptyList())) return
    if ((character.cooldowns[request.ability] ?: 0L) > now) return
    if (character.mana < data.manaCost) {
        systemMessage(session, "Not enough mana.")
        return
    }
    character.mana -= data.manaCost
    character.cooldowns[request.ability] = now + (data.cooldownSec * 1000).toLong()
    session.sendTCP(PacketFieldChanged(character.id, character.id, character.mana, null, false, FieldType.MANA, true))
    session.sendTCP(PacketAbilityCooldownChanged(request.ability, data.cooldownSec))
    gainSkill(session, character, SkillName.Magic, MagicSkillCalculator().calculateNewSkillLevel(character.skills[SkillName.Magic]!!, data.manaCost, 1f))
    val cast = data.castingEffectName
    if (data.castTimeSec > 0f && cast != null) {
        broadcast(PacketGotStatusEffect(character.id, character.id, cast, data.castTimeSec))
    }
    schedule(data.castTimeSec) {
        if (!character.alive || !session.inWorld) return@schedule
        broadcast(AbilityUsed(character.id, request.ability, request.targetPosition, request.targetCreature))
        val target = creatures[request.targetCreature]?.takeIf { it.alive && it.npc is Npc.Monster }
        when {
            data.target == TargetType.CREATURE && target != null && data.weaponDamagePercent > 0f ->
                weaponHit(session, character, target, data.weaponDamagePercent)
            request.ability == AbilityName.BLINK && request.targetPosition != null -> teleport(character, request.targetPosition!!)
            request.ability == AbilityName.FIRE_BALL && request.targetPosition != null ->
                groundEffect(PacketFireWorldObject(newId("fire_"), false), request.targetPosition!!)
            request.ability == AbilityName.HOLY_GROUND -> groundEffect(PacketHolyGroundWorldObject(newId("holy_"), false), character.position)
            data.target == TargetType.SELF -> statusEffect(character, request.ability)
        }
    }
}

/** Ground left by an ability: shown for five seconds. */
fun GameServer.groundEffect(packet: PacketWorldObject, position: ServerPosition) {
    ground[packet.id!!] = GroundObject(packet, ServerPosition(position))
    broadcast(AddedItemOnGround(ServerPosition(position), packet))
    schedule(5f) { removeFromGround(packet.id) }
}

/** A self ability whose status effect has the same name is gained for ten seconds. */
fun GameServer.statusEffect(character: CharacterRecord, ability: AbilityName) {
    val effect = StatusEffectName.entries.find { it.name == ability.name } ?: return
    broadcast(PacketGotStatusEffect(character.id, character.id, effect, 10f))
    schedule(10f) { broadcast(LostStatusEffect(character.id, effect)) }
}

fun GameServer.sendStatistics(session: Session, character: CharacterRecord): PlayerStatistics =
    character.statistics().also { session.sendTCP(it) }
