// Stand-in for the game server's social and account rules (the real server cannot be had): chat and
// the debug commands, party, friends, leaderboard, the game_data quests, PvP, title, skin, the
// premium services and the ad bonus.
package standin.server

import com.obdafen.pionline.common.QuestReward
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.friend_list.FriendListActionRequest
import com.obdafen.pionline.common.friend_list.FriendListActionType
import com.obdafen.pionline.common.friend_list.FriendListUpdatedPacket
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.CharacterUpdatedSkin
import com.obdafen.pionline.common.packets.LeaderboardEntry
import com.obdafen.pionline.common.packets.LeaderboardPage
import com.obdafen.pionline.common.packets.OnScreenMessage
import com.obdafen.pionline.common.packets.OperationType
import com.obdafen.pionline.common.packets.PacketCharacterChangedTitle
import com.obdafen.pionline.common.packets.PacketChatMessage
import com.obdafen.pionline.common.packets.PacketFieldChanged
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.PacketOpenQuestWindow
import com.obdafen.pionline.common.packets.PacketPvPModeChanged
import com.obdafen.pionline.common.packets.PacketQuestObjective
import com.obdafen.pionline.common.packets.PacketQuestOperation
import com.obdafen.pionline.common.packets.PacketQuestStateUpdated
import com.obdafen.pionline.common.packets.PacketSendChatMessage
import com.obdafen.pionline.common.packets.PartyOperation
import com.obdafen.pionline.common.packets.PartyOperationRequest
import com.obdafen.pionline.common.packets.PvPButtonStateChanged
import com.obdafen.pionline.common.packets.RequestLeaderboardPage
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.quests.QuestOperation
import com.obdafen.pionline.common.packets.utility.quests.QuestState
import com.obdafen.pionline.common.premium.PacketAdsDisabled
import com.obdafen.pionline.common.premium.PremiumService
import com.obdafen.pionline.common.premium.ServiceRequestBought
import com.obdafen.pionline.common.utils.ADS_UNLOCK_TIME_DAYS
import com.obdafen.pionline.common.utils.AD_EXP_BONUS_DURATION_SEC
import com.obdafen.pionline.common.utils.MAX_FRIENDS_PER_ACCOUNT
import com.obdafen.pionline.common.utils.MAX_PARTY_SIZE
import com.obdafen.pionline.common.utils.ROWS_PER_LEADERBOARD_PAGE
import game_data.item.Item
import game_data.item.utils.allItems
import game_data.item.utils.toItem
import game_data.npc.Npc
import game_data.npc.utils.Appearance
import game_data.npc.utils.toMonster
import game_data.position.ServerPosition
import game_data.quest.Objective
import game_data.quest.QuestData
import game_data.quest.QuestItemDrop
import game_data.quest.RewardType
import game_data.quest.allQuests
import java.util.concurrent.TimeUnit

/** What "kill any enemy" asks for; the objective names no number. */
private const val RANDOM_ENEMY_KILLS = 5

/** What "fetch the materials" asks for: so many of one rare material, picked when the quest is taken. */
private const val RANDOM_MATERIALS = 5
private val materials = allItems.values.filterIsInstance<Item.RareMaterial>()

fun GameServer.chat(session: Session, character: CharacterRecord, packet: PacketSendChatMessage) {
    val text = packet.message.trim()
    if (text.isEmpty()) return
    if (packet.channel == ChatChannel.COMMAND) return command(session, character, text)
    if (!packet.channel.isAllowedToUse(character.level)) {
        return systemMessage(session, "You need level ${packet.channel.levelAllowed} to write here.")
    }
    val message = PacketChatMessage(character.id, text, character.name ?: "", packet.channel, packet.targetCharacterName)
    when (packet.channel) {
        ChatChannel.PARTY -> (session.party ?: listOf(session)).forEach { it.sendTCP(message) }
        ChatChannel.WHISPER -> {
            val target = players().find { it.character?.name == packet.targetCharacterName }
                ?: return systemMessage(session, "${packet.targetCharacterName} is not online.")
            target.sendTCP(message)
            if (target != session) session.sendTCP(message)
        }
        ChatChannel.SYSTEM -> {}
        else -> broadcast(message)
    }
}

/** The debug commands: "add <item id> [quantity]" and "spawn <monster id>". */
private fun GameServer.command(session: Session, character: CharacterRecord, text: String) {
    val words = text.split(Regex("\\s+"))
    when (words[0]) {
        "add" -> {
            val item = words.getOrNull(1)?.toItem() ?: return systemMessage(session, "No such item.")
            if (!giveItem(session, character, item, words.getOrNull(2)?.toIntOrNull() ?: 1)) systemMessage(session, "Your inventory is full.")
        }
        "spawn" -> {
            val monster = words.getOrNull(1)?.toMonster() ?: return systemMessage(session, "No such monster.")
            val p = character.position
            broadcast(spawnMonster(monster, ServerPosition(p.x + 1, p.y, p.z)).characterData())
        }
        else -> systemMessage(session, "Unknown command.")
    }
}

fun GameServer.partyOperation(session: Session, character: CharacterRecord, request: PartyOperationRequest) {
    when (request.operationType) {
        OperationType.INVITE -> {
            val target = sessionOf(request.databaseId)?.takeIf { it != session } ?: return
            when {
                target.party != null -> session.sendTCP(OnScreenMessage(OnScreenMessage.Message.PlayerInParty))
                (session.party?.size ?: 1) >= MAX_PARTY_SIZE -> session.sendTCP(OnScreenMessage(OnScreenMessage.Message.PartyFull))
                else -> {
                    target.partyInviter = character.id
                    target.sendTCP(PartyOperation(character.id, character.name ?: "", OperationType.INVITE))
                }
            }
        }
        OperationType.ADD -> {
            val inviter = sessionOf(request.databaseId) ?: return
            if (session.partyInviter != request.databaseId || session.party != null) return
            session.partyInviter = null
            val party = inviter.party ?: mutableListOf(inviter).also { inviter.party = it }
            if (party.size >= MAX_PARTY_SIZE) {
                session.sendTCP(OnScreenMessage(OnScreenMessage.Message.PartyFull))
                return
            }
            party.forEach { member ->
                val other = member.character!!
                member.sendTCP(PartyOperation(character.id, character.name ?: "", OperationType.ADD))
                session.sendTCP(PartyOperation(other.id, other.name ?: "", OperationType.ADD))
            }
            party += session
            session.party = party
        }
        OperationType.LEAVE -> leaveParty(session, character)
    }
}

fun GameServer.leaveParty(session: Session, character: CharacterRecord) {
    val party = session.party ?: return
    party.remove(session)
    session.party = null
    session.sendTCP(PartyOperation(character.id, character.name ?: "", OperationType.LEAVE))
    // The leaver's roster drops the others too.
    party.forEach { other -> session.sendTCP(PartyOperation(other.character!!.id, other.character!!.name ?: "", OperationType.LEAVE)) }
    party.forEach { it.sendTCP(PartyOperation(character.id, character.name ?: "", OperationType.LEAVE)) }
    // A party of one is no party.
    party.singleOrNull()?.let { last -> leaveParty(last, last.character!!) }
}

/** The friend list entry of an account: its character in the world, or else the one it last played. */
fun GameServer.friendItem(accountId: Int) = accounts.values.find { it.id == accountId }?.let { account ->
    val online = players().find { it.account == account }?.character
    (online ?: account.lastCharacter ?: account.characters.firstOrNull())?.friendItem(online != null)
}

/** The players in the world whose friend list holds the account. */
fun GameServer.friendsOf(account: Account) = players().filter { account.id in it.account!!.friends }

fun friendUpdate(character: CharacterRecord, online: Boolean) = FriendListUpdatedPacket(character.friendItem(online), FriendListActionType.UPDATED)

fun GameServer.friendAction(session: Session, character: CharacterRecord, request: FriendListActionRequest) {
    val account = session.account!!
    when (request.actionRequest) {
        FriendListActionType.REQUESTED -> {
            val target = players().find { it.character?.id == request.characterDatabaseId || (request.name != null && it.character?.name == request.name) }
                ?: return systemMessage(session, "${request.name ?: "The player"} is not online.")
            when {
                target.account == account || target.account!!.id in account.friends -> return
                account.friends.size >= MAX_FRIENDS_PER_ACCOUNT -> return systemMessage(session, "Your friend list is full.")
            }
            target.friendRequester = account.id
            target.sendTCP(FriendListUpdatedPacket(character.friendItem(true), FriendListActionType.REQUESTED))
        }
        FriendListActionType.ADDED -> {
            val requester = sessionOf(request.characterDatabaseId) ?: return
            val other = requester.account!!
            if (session.friendRequester != other.id) return
            session.friendRequester = null
            account.friends += other.id
            other.friends += account.id
            session.sendTCP(FriendListUpdatedPacket(requester.character!!.friendItem(true), FriendListActionType.ADDED))
            requester.sendTCP(FriendListUpdatedPacket(character.friendItem(true), FriendListActionType.ADDED))
        }
        FriendListActionType.REMOVED -> {
            val item = friendItem(request.accountDatabaseId ?: return) ?: return
            account.friends.remove(item.accountDatabaseId)
            accounts.values.find { it.id == item.accountDatabaseId }?.friends?.remove(account.id)
            session.sendTCP(FriendListUpdatedPacket(item, FriendListActionType.REMOVED))
            players().find { it.account?.id == item.accountDatabaseId }
                ?.sendTCP(FriendListUpdatedPacket(character.friendItem(true), FriendListActionType.REMOVED))
        }
        else -> {}
    }
}

fun GameServer.leaderboard(session: Session, character: CharacterRecord, sorting: RequestLeaderboardPage.Sorting) {
    val now = System.currentTimeMillis()
    fun entry(c: CharacterRecord): LeaderboardEntry {
        val best = c.skills.filterKeys { it.isWeaponSkill }.maxByOrNull { it.value }!!
        val online = if (sessionOf(c.id) != null) (now - c.lastOnline) / 1000 else 0
        return LeaderboardEntry(c.id, 0, c.name ?: "", c.level, best.key, best.value.toInt(), c.pvpKills, c.pkKills, c.timeInGameSec + online)
    }
    val entries = accounts.values.flatMap { it.characters }.filter { it.name != null }.map { entry(it) }.sortedByDescending {
        when (sorting) {
            RequestLeaderboardPage.Sorting.Level -> it.level.toLong()
            RequestLeaderboardPage.Sorting.Skill -> it.highestSkillLevel.toLong()
            RequestLeaderboardPage.Sorting.PvPKills -> it.pvpKills.toLong()
            RequestLeaderboardPage.Sorting.PKKills -> it.pkKills.toLong()
            RequestLeaderboardPage.Sorting.TimeInGame -> it.timeInGameSec
        }
    }
    entries.forEachIndexed { i, it -> it.position = i + 1 }
    session.sendTCP(LeaderboardPage(entries.take(ROWS_PER_LEADERBOARD_PAGE).toTypedArray(), entries.find { it.id == character.id } ?: entry(character)))
}

private fun CharacterRecord.questState(quest: QuestData) =
    quests[quest.id]?.state ?: if (level >= quest.levelRequired) QuestState.AVAILABLE else QuestState.NONE

private fun CharacterRecord.objectives(quest: QuestData) = quest.objectives.mapIndexed { i, objective ->
    val progress = quests[quest.id]?.progress?.get(i) ?: 0
    when (objective) {
        is Objective.KillMonsters -> PacketQuestObjective(progress, objective.quantity, null, objective.monster.name)
        is Objective.GatherItems -> PacketQuestObjective(itemCount(objective.item).coerceAtMost(objective.quantity), objective.quantity, objective.item, null)
        Objective.KillRandomEnemy -> PacketQuestObjective(progress, RANDOM_ENEMY_KILLS, null, null)
        // Picked on accepting, when its progress slot gets the material's index.
        Objective.GatherRandomMaterial -> (if (quests[quest.id] == null) null else materials[progress]).let { material ->
            PacketQuestObjective(material?.let { itemCount(it).coerceAtMost(RANDOM_MATERIALS) } ?: 0, RANDOM_MATERIALS, material, null)
        }
        else -> PacketQuestObjective(0, null, null, null)
    }
}.toTypedArray()

private fun RewardType.packet(): QuestReward = when (this) {
    is RewardType.SelectItem -> QuestReward.SelectOneItem(items, experience)
    is RewardType.Items -> QuestReward.AllItems(items, experience)
    RewardType.RandomReforgeStone -> QuestReward.RandomItem(arrayOf(), reforgeStones, experience)
}

private val reforgeStones = arrayOf(QuestItemDrop(Item.WeaponReforgeStone.WeaponReforgeStoneI), QuestItemDrop(Item.ArmorReforgeStone.ArmorReforgeStoneI))

private fun GameServer.questUpdate(session: Session, character: CharacterRecord, quest: QuestData) =
    session.sendTCP(PacketQuestStateUpdated(quest.questGiver.id, quest.turnIn.id, quest.id, character.questState(quest), quest.title,
        quest.turnIn.name, character.objectives(quest)))

fun GameServer.sendQuestStates(session: Session, character: CharacterRecord) = allQuests.forEach { questUpdate(session, character, it) }

fun GameServer.openQuest(session: Session, character: CharacterRecord, npc: Npc.Character.Quest) {
    // Gathered items count when the player comes to talk.
    allQuests.forEach { character.checkReady(it) }
    val quest = allQuests.find { it.turnIn == npc && character.questState(it) == QuestState.READY_TO_TURN_IN }
        ?: allQuests.find { it.questGiver == npc && character.questState(it) in listOf(QuestState.AVAILABLE, QuestState.IN_PROGRESS) }
    if (quest == null) {
        session.sendTCP(PacketChatMessage(npc.id, "I have nothing for you now.", npc.name, ChatChannel.SAY))
        return
    }
    session.sendTCP(PacketOpenQuestWindow(quest.id, quest.title, quest.description, character.objectives(quest),
        character.questState(quest), quest.reward.packet(), quest.turnIn.name))
}

/** A quest whose objectives are all met is ready to be turned in. */
private fun CharacterRecord.checkReady(quest: QuestData) {
    val progress = quests[quest.id] ?: return
    if (progress.state == QuestState.IN_PROGRESS && objectives(quest).all { it.quantityRequired == null || it.currentProgress >= it.quantityRequired!! }) {
        progress.state = QuestState.READY_TO_TURN_IN
    }
}

fun GameServer.questOperation(session: Session, character: CharacterRecord, request: PacketQuestOperation) {
    val quest = allQuests.find { it.id == request.questId } ?: return
    when (request.questOperation) {
        QuestOperation.ACCEPT -> {
            if (character.questState(quest) != QuestState.AVAILABLE || session.interactingWith?.npc != quest.questGiver) return
            character.quests[quest.id] = QuestProgress(QuestState.IN_PROGRESS, IntArray(quest.objectives.size) {
                if (quest.objectives[it] == Objective.GatherRandomMaterial) materials.indices.random() else 0
            })
            character.checkReady(quest)
        }
        QuestOperation.TURN_IN -> {
            if (character.questState(quest) != QuestState.READY_TO_TURN_IN || session.interactingWith?.npc != quest.turnIn) return
            val rewards = when (val reward = quest.reward) {
                is RewardType.SelectItem -> listOf(reward.items.find { it.item.id == request.packetItem?.id } ?: return)
                is RewardType.Items -> reward.items.toList()
                RewardType.RandomReforgeStone -> listOf(reforgeStones.random())
            }
            if (rewards.sumOf { character.slotsNeeded(it.item, it.quantity) } + character.inventory.size > character.maxInventorySlots) {
                return systemMessage(session, "Your inventory is full.")
            }
            quest.objectives.filterIsInstance<Objective.GatherItems>().forEach { takeItem(session, character, it.item, it.quantity) }
            quest.objectives.forEachIndexed { i, it ->
                if (it == Objective.GatherRandomMaterial) takeItem(session, character, materials[character.quests[quest.id]!!.progress[i]], RANDOM_MATERIALS)
            }
            rewards.forEach { giveItem(session, character, it.item, it.quantity) }
            character.quests[quest.id]!!.state = QuestState.COMPLETED
            questUpdate(session, character, quest)
            // A daily quest can be taken again.
            if (quest.isDaily) character.quests.remove(quest.id)
            gainExperience(session, character, quest.reward.experience.toFloat())
            return
        }
        QuestOperation.ABANDON -> character.quests.remove(quest.id)
    }
    questUpdate(session, character, quest)
}

fun GameServer.questKill(session: Session, character: CharacterRecord, monster: Npc.Monster) {
    allQuests.filter { character.quests[it.id]?.state == QuestState.IN_PROGRESS }.forEach { quest ->
        val progress = character.quests[quest.id]!!.progress
        quest.objectives.forEachIndexed { i, objective ->
            when {
                objective is Objective.KillMonsters && objective.monster.id == monster.id ->
                    progress[i] = (progress[i] + 1).coerceAtMost(objective.quantity)
                objective == Objective.KillRandomEnemy -> progress[i] = (progress[i] + 1).coerceAtMost(RANDOM_ENEMY_KILLS)
            }
        }
        character.checkReady(quest)
        questUpdate(session, character, quest)
    }
}

fun GameServer.switchPvP(character: CharacterRecord, enabled: Boolean, session: Session) {
    character.pvpButton = enabled
    session.sendTCP(PvPButtonStateChanged(enabled))
    broadcast(PacketPvPModeChanged(character.pvpState, character.id))
}

fun GameServer.changeTitle(session: Session, character: CharacterRecord, title: String?) {
    if (!session.account!!.titleUnlocked) return systemMessage(session, "Titles are for supporters.")
    character.title = title?.trim()?.takeIf { it.isNotEmpty() }
    broadcast(PacketCharacterChangedTitle(character.title, character.id))
}

fun GameServer.changeSkin(character: CharacterRecord, appearance: Appearance.Character) {
    character.appearance = appearance
    broadcast(CharacterUpdatedSkin(character.id, appearance))
}

/** Paid with the account's diamonds; nothing in the stand-in grants diamonds but StandInServer.setDiamonds. */
fun GameServer.buyService(session: Session, character: CharacterRecord, serviceId: Int?) {
    val account = session.account!!
    val service = PremiumService.fromId(serviceId) ?: return
    if (account.diamonds < service.price) {
        systemMessage(session, "Not enough diamonds.")
        return sendShopServices(session)
    }
    account.diamonds -= service.price
    when (service) {
        PremiumService.REMOVE_ADS -> {
            account.adsDisabledUntil = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(ADS_UNLOCK_TIME_DAYS)
            session.sendTCP(PacketAdsDisabled(account.adsDisabledUntil))
        }
        PremiumService.UNLOCK_TITLE -> account.titleUnlocked = true
        PremiumService.CHANGE_NICKNAME -> character.name = null
        else -> {}
    }
    session.sendTCP(ServiceRequestBought(service.id))
    sendShopServices(session)
}

fun GameServer.activateAdBonus(session: Session, character: CharacterRecord) {
    val account = session.account!!
    val now = System.currentTimeMillis()
    if ((account.adsDisabledUntil ?: 0L) > now) return
    account.adsDisabledUntil = now + (AD_EXP_BONUS_DURATION_SEC * 1000).toLong()
    broadcast(PacketGotStatusEffect(character.id, character.id, StatusEffectName.AD_EXPERIENCE_BONUS, AD_EXP_BONUS_DURATION_SEC))
    session.sendTCP(PacketAdsDisabled(account.adsDisabledUntil))
}

/**
 * Sets the level of the character named [name] on every game server and sends the player the new
 * statistics; nothing else but experience raises a level (for the chat channels' level rule).
 */
fun StandInServer.setLevel(name: String, level: Int) = gameServers.forEach { server ->
    server.loop.submit {
        val character = server.accounts.values.flatMap { it.characters }.find { it.name == name } ?: return@submit
        character.level = level
        server.sessionOf(character.id)?.sendTCP(character.statistics())
    }.get()
}

/**
 * Sets the health of the character named [name] and tells every player, as a hit would; for the
 * party cards' bars (nothing else changes a player's health without combat).
 */
fun StandInServer.setHealth(name: String, health: Float) = gameServers.forEach { server ->
    server.loop.submit {
        val character = server.accounts.values.flatMap { it.characters }.find { it.name == name } ?: return@submit
        character.health = health.coerceIn(0f, character.maxHealth)
        server.broadcast(PacketFieldChanged(character.id, character.id, character.health, null, false, FieldType.HEALTH, false))
    }.get()
}
