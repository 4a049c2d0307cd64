// Stand-in for the game server's item rules (the real server cannot be had): use, equip, drop and
// pick up, merchant, warehouse, player stall, reforge and enchant, and the Santa helper. Prices,
// chances, fees and slot counts come from the project's own rules (items, InventoryUtils,
// ReforgingUtils, EnchantingUtils, calculateStoreFee, ChristmasEventConfig).
package standin.server

import com.obdafen.pionline.common.ChristmasEventConfig
import com.obdafen.pionline.common.calculateWarehouseUpgradePrice
import com.obdafen.pionline.common.items.calculateEnchantChance
import com.obdafen.pionline.common.items.calculateEnchantPrice
import com.obdafen.pionline.common.items.calculateReforgePrice
import com.obdafen.pionline.common.items.calculateReforgeSuccessChance
import com.obdafen.pionline.common.items.canBeReforged
import com.obdafen.pionline.common.items.canEnchantWith
import com.obdafen.pionline.common.items.getEnchantedItem
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.AddedItemOnGround
import com.obdafen.pionline.common.packets.BuyItem
import com.obdafen.pionline.common.packets.ContainerOperationRequest
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.CurrentWeaponSkillChanged
import com.obdafen.pionline.common.packets.EquipmentSlot
import com.obdafen.pionline.common.packets.GroundItemOwnerLifted
import com.obdafen.pionline.common.packets.InteractRequest
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.ItemOperation
import com.obdafen.pionline.common.packets.ItemOperationRequest
import com.obdafen.pionline.common.packets.ItemOperationRequestType
import com.obdafen.pionline.common.packets.ItemUpgradeType
import com.obdafen.pionline.common.packets.LostStatusEffect
import com.obdafen.pionline.common.packets.OpenPlayerStore
import com.obdafen.pionline.common.packets.OpenWarehouse
import com.obdafen.pionline.common.packets.PacketFieldChanged
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.PacketItemOnGround
import com.obdafen.pionline.common.packets.PacketOpenUpgrade
import com.obdafen.pionline.common.packets.PacketPlayerStoreGroundObject
import com.obdafen.pionline.common.packets.PacketStartedGlobalCooldown
import com.obdafen.pionline.common.packets.PacketToyUsed
import com.obdafen.pionline.common.packets.PlayerStoreItem
import com.obdafen.pionline.common.packets.RequestBuyFromPlayer
import com.obdafen.pionline.common.packets.RequestStartPlayerStore
import com.obdafen.pionline.common.packets.SellItem
import com.obdafen.pionline.common.packets.ServerMessage
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.PacketUpgradeItemRequestRequest
import com.obdafen.pionline.common.packets.UpgradeStage
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.utils.CONSUME_FOOD_TIME_SEC
import com.obdafen.pionline.common.utils.FOOD_COOLDOWN_SEC
import com.obdafen.pionline.common.utils.MAX_HUNGER
import com.obdafen.pionline.common.utils.MAX_STORE_ITEMS
import com.obdafen.pionline.common.utils.POTION_COOLDOWN_SEC
import com.obdafen.pionline.common.utils.TOY_COOLDOWN_SEC
import com.obdafen.pionline.common.utils.calculateStoreFee
import game_data.definitions.ConsumableType
import game_data.definitions.Field
import game_data.item.Item
import game_data.item.utils.levelRequired
import game_data.npc.Npc
import game_data.position.ServerPosition
import kotlin.random.Random

private fun CharacterRecord.findInventory(uniqueId: String?) = inventory.find { it.uniqueId == uniqueId }

private fun UniqueItem.stackable() = item.stackSize > 1 && reforge == 0 && sockets.isEmpty()

/** How many new slots adding the item takes, after filling the stacks already there. */
fun CharacterRecord.slotsNeeded(item: Item, quantity: Int): Int {
    val room = inventory.filter { it.item.id == item.id && it.stackable() }.sumOf { item.stackSize - it.quantity }
    val rest = (quantity - room).coerceAtLeast(0)
    return (rest + item.stackSize - 1) / item.stackSize
}

fun CharacterRecord.canTake(item: Item, quantity: Int) = inventory.size + slotsNeeded(item, quantity) <= maxInventorySlots

private fun GameServer.inventoryOperation(session: Session?, character: CharacterRecord, type: ContainerOperationType, item: UniqueItem) {
    session?.sendTCP(ItemOperation(character.id, type, ItemContainerType.INVENTORY, item, null))
}

/** Adds items to the inventory, stacking where it can; false (nothing added) when they don't fit. */
fun GameServer.giveItem(session: Session?, character: CharacterRecord, item: Item, quantity: Int): Boolean {
    if (!character.canTake(item, quantity)) return false
    var rest = quantity
    character.inventory.filter { it.item.id == item.id && it.stackable() && it.quantity < item.stackSize }.forEach {
        val added = minOf(rest, item.stackSize - it.quantity)
        if (added > 0) {
            it.quantity += added
            rest -= added
            inventoryOperation(session, character, ContainerOperationType.QUANTITY_CHANGED, it)
        }
    }
    while (rest > 0) {
        val stack = UniqueItem.create(item, minOf(rest, item.stackSize))
        rest -= stack.quantity
        character.inventory += stack
        inventoryOperation(session, character, ContainerOperationType.ADDED, stack)
    }
    return true
}

/** Adds one unique item (kept whole unless it stacks); false when it doesn't fit. */
fun GameServer.giveUnique(session: Session?, character: CharacterRecord, unique: UniqueItem): Boolean {
    if (unique.stackable()) return giveItem(session, character, unique.item, unique.quantity)
    if (character.inventory.size >= character.maxInventorySlots) return false
    character.inventory += unique
    inventoryOperation(session, character, ContainerOperationType.ADDED, unique)
    return true
}

/** Takes a quantity of an item from the inventory's stacks; false (nothing taken) when there are too few. */
fun GameServer.takeItem(session: Session?, character: CharacterRecord, item: Item, quantity: Int): Boolean {
    if (character.itemCount(item) < quantity) return false
    var rest = quantity
    character.inventory.filter { it.item.id == item.id }.sortedBy { it.quantity }.forEach {
        if (rest > 0) takeUnique(session, character, it, minOf(rest, it.quantity)).also { taken -> rest -= taken.quantity }
    }
    return true
}

/** Takes part or all of one inventory stack and returns what was taken (the same item when whole). */
fun GameServer.takeUnique(session: Session?, character: CharacterRecord, unique: UniqueItem, quantity: Int): UniqueItem {
    if (quantity >= unique.quantity) {
        character.inventory.remove(unique)
        inventoryOperation(session, character, ContainerOperationType.REMOVED, unique)
        return unique
    }
    unique.quantity -= quantity
    inventoryOperation(session, character, ContainerOperationType.QUANTITY_CHANGED, unique)
    return UniqueItem.create(unique.item, quantity, unique.reforge, unique.sockets)
}

fun GameServer.itemOperation(session: Session, character: CharacterRecord, request: ItemOperationRequest) {
    val equippedSlot = character.equipped.entries.find { it.value.uniqueId == request.itemUniqueId }?.key
    if (equippedSlot != null) {
        if (request.operationType == ItemOperationRequestType.USE) unequip(session, character, equippedSlot)
        return
    }
    val unique = character.findInventory(request.itemUniqueId) ?: return
    when (request.operationType) {
        ItemOperationRequestType.DROP -> {
            val quantity = request.quantity?.takeIf { it > 0 } ?: unique.quantity
            dropOnGround(takeUnique(session, character, unique, quantity), character.position, arrayOf())
        }
        ItemOperationRequestType.USE -> if (character.slotFor(unique.item) != null) equip(session, character, unique) else consume(session, character, unique)
        null -> {}
    }
}

private fun GameServer.equipmentChanged(session: Session, character: CharacterRecord) {
    session.sendTCP(character.statistics())
    session.sendTCP(CurrentWeaponSkillChanged(character.weaponSkill))
    broadcast(PacketFieldChanged(character.id, character.id, character.maxHealth, null, false, FieldType.MAX_HEALTH, false))
}

private fun GameServer.unequip(session: Session, character: CharacterRecord, slot: EquipmentSlot) {
    val unique = character.equipped[slot] ?: return
    if (character.inventory.size >= character.maxInventorySlots) {
        systemMessage(session, "Your inventory is full.")
        return
    }
    character.equipped.remove(slot)
    session.sendTCP(ItemOperation(character.id, ContainerOperationType.REMOVED, ItemContainerType.EQUIPPED_ITEMS, unique, slot))
    character.inventory += unique
    inventoryOperation(session, character, ContainerOperationType.ADDED, unique)
    equipmentChanged(session, character)
}

private fun GameServer.equip(session: Session, character: CharacterRecord, unique: UniqueItem) {
    if (unique.item.levelRequired(1) > character.level) {
        systemMessage(session, "Your level is too low.")
        return
    }
    val slot = character.slotFor(unique.item)!!
    // Two hands take the main and off hand; either hand takes the place of a two-handed weapon.
    val freed = when (slot) {
        EquipmentSlot.TWO_HANDS -> listOf(EquipmentSlot.TWO_HANDS, EquipmentSlot.MAIN_HAND, EquipmentSlot.OFFHAND)
        EquipmentSlot.MAIN_HAND, EquipmentSlot.OFFHAND -> listOf(slot, EquipmentSlot.TWO_HANDS)
        else -> listOf(slot)
    }.filter { character.equipped[it] != null }
    if (character.inventory.size - 1 + freed.size > character.maxInventorySlots) {
        systemMessage(session, "Your inventory is full.")
        return
    }
    character.inventory.remove(unique)
    inventoryOperation(session, character, ContainerOperationType.REMOVED, unique)
    freed.forEach { old ->
        val item = character.equipped.remove(old)!!
        session.sendTCP(ItemOperation(character.id, ContainerOperationType.REMOVED, ItemContainerType.EQUIPPED_ITEMS, item, old))
        character.inventory += item
        inventoryOperation(session, character, ContainerOperationType.ADDED, item)
    }
    character.equipped[slot] = unique
    session.sendTCP(ItemOperation(character.id, ContainerOperationType.ADDED, ItemContainerType.EQUIPPED_ITEMS, unique, slot))
    equipmentChanged(session, character)
}

private fun GameServer.restore(character: CharacterRecord, field: Field, amount: Float) {
    if (field == Field.HEALTH) {
        character.health = (character.health + amount).coerceAtMost(character.maxHealth)
        broadcast(PacketFieldChanged(character.id, character.id, character.health, null, false, FieldType.HEALTH, false))
    } else {
        character.mana = (character.mana + amount).coerceAtMost(character.maxMana)
        broadcast(PacketFieldChanged(character.id, character.id, character.mana, null, false, FieldType.MANA, false))
    }
}

private fun GameServer.consume(session: Session, character: CharacterRecord, unique: UniqueItem) {
    val item = unique.item
    val type = ConsumableType.from(item)
    val now = System.currentTimeMillis()
    if (type != null && (character.cooldowns[type] ?: 0L) > now) return
    fun cooldown(seconds: Float) {
        if (type == null) return
        character.cooldowns[type] = now + (seconds * 1000).toLong()
        session.sendTCP(PacketStartedGlobalCooldown(seconds, type))
    }
    when (item) {
        is Item.Consumable.Potion -> {
            restore(character, item.fieldRestored, item.amountRestored.toFloat())
            cooldown(POTION_COOLDOWN_SEC)
        }
        is Item.Consumable.Food -> {
            character.hunger = (character.hunger + item.hungerRestored).coerceAtMost(MAX_HUNGER)
            restore(character, item.fieldRestored, item.amountRestored)
            val effect = if (item.fieldRestored == Field.MANA) StatusEffectName.DRINKING else StatusEffectName.EATING
            broadcast(PacketGotStatusEffect(character.id, character.id, effect, CONSUME_FOOD_TIME_SEC))
            schedule(CONSUME_FOOD_TIME_SEC) { broadcast(LostStatusEffect(character.id, effect)) }
            session.sendTCP(character.statistics())
            cooldown(FOOD_COOLDOWN_SEC)
        }
        is Item.Consumable.Dice -> {
            broadcast(PacketToyUsed.PacketDiceUsed(Random.nextInt(1, 7), character.id, character.name ?: ""))
            cooldown(TOY_COOLDOWN_SEC)
            return
        }
        is Item.Consumable.Fireworks -> {
            broadcast(PacketToyUsed.PacketFireworkUsed(character.id))
            cooldown(TOY_COOLDOWN_SEC)
        }
        is Item.Consumable.TownPortalScroll -> teleport(character, SPAWN)
        is Item.Consumable.ArrowPack -> if (!giveItem(session, character, Item.Arrows, Item.Consumable.ARROW_PACK_SIZE)) return
        is Item.ChristmasPresent -> {
            val (present, quantity) = ChristmasEventConfig.rollPresentItem()
            if (!giveItem(session, character, present, quantity)) return
        }
        else -> return
    }
    if (unique in character.inventory) takeUnique(session, character, unique, 1)
}

fun GameServer.dropOnGround(item: UniqueItem, position: ServerPosition, owners: Array<String>) {
    val packet = PacketItemOnGround(item, owners, newId("ground_"), true)
    ground[packet.id!!] = GroundObject(packet, ServerPosition(position))
    broadcast(AddedItemOnGround(ServerPosition(position), packet))
    // Loot belongs to its owners for thirty seconds, then to anyone.
    if (owners.isNotEmpty()) schedule(30f) {
        if (ground.containsKey(packet.id)) {
            packet.owners = arrayOf()
            broadcast(GroundItemOwnerLifted(packet))
        }
    }
}

fun GameServer.interactWithGround(session: Session, character: CharacterRecord, request: InteractRequest) {
    val groundObject = ground[request.groundItem.id] ?: return
    when (val packet = groundObject.packet) {
        is PacketItemOnGround -> when {
            packet.owners.isNotEmpty() && character.id !in packet.owners -> systemMessage(session, "This item is not yours yet.")
            !giveUnique(session, character, packet.item) -> systemMessage(session, "Your inventory is full.")
            else -> removeFromGround(packet.id)
        }
        is PacketPlayerStoreGroundObject -> {
            val owner = storeOwner(packet.playerName) ?: return
            session.sendTCP(OpenPlayerStore(owner.store!!.items.map { PlayerStoreItem(it.first, it.second) }.toTypedArray(), packet.playerName))
        }
        else -> {}
    }
}

fun GameServer.buy(session: Session, character: CharacterRecord, request: BuyItem) {
    val shop = session.interactingWith?.npc as? Npc.Character.Shop ?: return
    val item = shop.items.find { it.id == request.itemId } ?: return
    if (request.quantity <= 0) return
    val price = item.buyPrice * request.quantity
    when {
        character.gold < price -> systemMessage(session, "Not enough gold.")
        !character.canTake(item, request.quantity) -> systemMessage(session, "Your inventory is full.")
        else -> {
            takeItem(session, character, Item.Gold, price)
            giveItem(session, character, item, request.quantity)
        }
    }
}

fun GameServer.sell(session: Session, character: CharacterRecord, request: SellItem) {
    if (session.interactingWith?.npc !is Npc.Character.Shop) return
    val unique = character.findInventory(request.uniqueId) ?: return
    if (unique.item is Item.Gold || request.quantity <= 0) return
    val quantity = minOf(request.quantity, unique.quantity)
    takeUnique(session, character, unique, quantity)
    giveItem(session, character, Item.Gold, unique.item.sellPrice * quantity)
}

fun GameServer.warehouseOperation(session: Session, character: CharacterRecord, request: ContainerOperationRequest) {
    if (session.interactingWith?.npc !is Npc.Character.Thesgrear) return
    fun warehouse(type: ContainerOperationType, item: UniqueItem) =
        session.sendTCP(ItemOperation(character.id, type, ItemContainerType.WAREHOUSE, item, null))
    when (request.operationType) {
        ContainerOperationType.ADDED -> {
            val unique = character.findInventory(request.itemUniqueId) ?: return
            if (character.warehouse.size >= character.maxWarehouseSlots) return systemMessage(session, "The warehouse is full.")
            val moved = takeUnique(session, character, unique, request.quantity ?: unique.quantity)
            character.warehouse += moved
            warehouse(ContainerOperationType.ADDED, moved)
        }
        ContainerOperationType.REMOVED -> {
            val unique = character.warehouse.find { it.uniqueId == request.itemUniqueId } ?: return
            if (!giveUnique(session, character, unique)) return systemMessage(session, "Your inventory is full.")
            character.warehouse.remove(unique)
            warehouse(ContainerOperationType.REMOVED, unique)
        }
        else -> {}
    }
}

fun GameServer.upgradeWarehouse(session: Session, character: CharacterRecord) {
    if (session.interactingWith?.npc !is Npc.Character.Thesgrear) return
    val price = calculateWarehouseUpgradePrice(character.warehouseUpgrade + 1)
    if (!takeItem(session, character, Item.Gold, price)) return systemMessage(session, "Not enough gold.")
    character.warehouseUpgrade++
    session.sendTCP(OpenWarehouse(character.warehouse.toTypedArray(), character.maxWarehouseSlots, character.warehouseUpgrade))
}

fun GameServer.storeOwner(name: String?) = accounts.values.flatMap { it.characters }.find { it.name == name && it.store != null }

fun GameServer.startStore(session: Session, character: CharacterRecord, request: RequestStartPlayerStore) {
    if (character.store != null || request.items.isEmpty() || request.items.size > MAX_STORE_ITEMS) return
    val entries = request.items.map { (character.findInventory(it.item.uniqueId) ?: return) to it }
    // The fee is taken from each sale, as the client's fee dialog says, not when the stall opens.
    val items = entries.map { (unique, offer) ->
        takeUnique(session, character, unique, minOf(offer.item.quantity, unique.quantity)) to offer.price
    }.toMutableList()
    val packet = PacketPlayerStoreGroundObject(character.name ?: "", request.message ?: "", newId("stall_"), true)
    character.store = PlayerStore(request.message ?: "", items, packet, ServerPosition(character.position))
    ground[packet.id!!] = GroundObject(packet, ServerPosition(character.position))
    broadcast(AddedItemOnGround(ServerPosition(character.position), packet))
    session.sendTCP(ServerMessage(ServerMessage.STORE_STARTED))
}

fun GameServer.closeStore(character: CharacterRecord) {
    val store = character.store ?: return
    character.store = null
    val session = sessionOf(character.id)
    store.items.forEach { (item, _) -> if (!giveUnique(session, character, item)) character.inventory += item }
    removeFromGround(store.groundObject.id)
    session?.sendTCP(ServerMessage(ServerMessage.STORE_CLOSED))
}

fun GameServer.buyFromPlayer(session: Session, character: CharacterRecord, request: RequestBuyFromPlayer) {
    val owner = storeOwner(request.ownerName) ?: return
    val store = owner.store!!
    val entry = store.items.find { it.first.uniqueId == request.itemUniqueId } ?: return
    val quantity = request.quantity.coerceIn(1, entry.first.quantity)
    val price = entry.second * quantity
    when {
        owner == character -> return
        character.gold < price -> return systemMessage(session, "Not enough gold.")
        !character.canTake(entry.first.item, quantity) -> return systemMessage(session, "Your inventory is full.")
    }
    takeItem(session, character, Item.Gold, price)
    if (quantity == entry.first.quantity) {
        store.items.remove(entry)
        giveUnique(session, character, entry.first)
    } else {
        entry.first.quantity -= quantity
        giveUnique(session, character, UniqueItem.create(entry.first.item, quantity, entry.first.reforge, entry.first.sockets))
    }
    val ownerSession = sessionOf(owner.id)
    val earned = price - calculateStoreFee(price)
    if (!giveItem(ownerSession, owner, Item.Gold, earned)) owner.inventory += UniqueItem.create(Item.Gold, earned)
    session.sendTCP(OpenPlayerStore(store.items.map { PlayerStoreItem(it.first, it.second) }.toTypedArray(), request.ownerName))
    if (store.items.isEmpty()) closeStore(owner)
}

/** Replaces an item in the inventory or equipment by its changed copy. */
private fun GameServer.replaceItem(session: Session, character: CharacterRecord, old: UniqueItem, new: UniqueItem) {
    val index = character.inventory.indexOf(old)
    if (index >= 0) {
        character.inventory[index] = new
        inventoryOperation(session, character, ContainerOperationType.QUANTITY_CHANGED, new)
        return
    }
    val slot = character.equipped.entries.find { it.value.uniqueId == old.uniqueId }?.key ?: return
    character.equipped[slot] = new
    session.sendTCP(ItemOperation(character.id, ContainerOperationType.QUANTITY_CHANGED, ItemContainerType.EQUIPPED_ITEMS, new, slot))
    equipmentChanged(session, character)
}

/** Takes an item out of the inventory or the equipment for good. */
private fun GameServer.destroyItem(session: Session, character: CharacterRecord, unique: UniqueItem) {
    if (unique in character.inventory) {
        takeUnique(session, character, unique, unique.quantity)
        return
    }
    val slot = character.equipped.entries.find { it.value.uniqueId == unique.uniqueId }?.key ?: return
    character.equipped.remove(slot)
    session.sendTCP(ItemOperation(character.id, ContainerOperationType.REMOVED, ItemContainerType.EQUIPPED_ITEMS, unique, slot))
    equipmentChanged(session, character)
}

fun GameServer.upgradeItem(session: Session, character: CharacterRecord, request: PacketUpgradeItemRequestRequest) {
    val npc = session.interactingWith?.npc
    val item = character.findInventory(request.itemId) ?: character.equipped.values.find { it.uniqueId == request.itemId } ?: return
    val stone = character.findInventory(request.stoneId) ?: return
    val (allowed, price, chance) = when (request.type) {
        ItemUpgradeType.BLACKSMITH -> Triple(npc is Npc.Character.Blacksmith && canBeReforged(stone.item, item.item),
            calculateReforgePrice(item), calculateReforgeSuccessChance(item.reforge + 1))
        ItemUpgradeType.ENCHANTER -> {
            val gem = stone.item as? Item.EnchantingStone ?: return
            Triple(npc is Npc.Character.Enchanter && canEnchantWith(item, gem), calculateEnchantPrice(item), calculateEnchantChance(item, gem))
        }
    }
    if (!allowed) return
    if (character.gold < price) return systemMessage(session, "Not enough gold.")
    takeItem(session, character, Item.Gold, price)
    takeUnique(session, character, stone, 1)
    session.sendTCP(PacketOpenUpgrade(request.type, UpgradeStage.UPGRADING))
    schedule(2f) {
        val success = Random.nextFloat() < chance
        if (success) {
            val upgraded = when (request.type) {
                ItemUpgradeType.BLACKSMITH -> item.copy(reforge = item.reforge + 1)
                ItemUpgradeType.ENCHANTER -> getEnchantedItem(item, stone.item as Item.EnchantingStone)
            }
            replaceItem(session, character, item, upgraded)
        } else if (request.type == ItemUpgradeType.BLACKSMITH) {
            // The blacksmith's window warns that a failed reforge destroys the item.
            destroyItem(session, character, item)
        }
        session.sendTCP(PacketOpenUpgrade(request.type, if (success) UpgradeStage.SUCCESS else UpgradeStage.FAILURE))
    }
}

fun GameServer.tradeWithSanta(session: Session, character: CharacterRecord) {
    if (session.interactingWith?.npc !is Npc.Character.Elf) return
    val needed = listOf(
        Item.ChristmasDecorations to ChristmasEventConfig.decorationsNeededForPresent,
        Item.ChristmasBalls to ChristmasEventConfig.ballsNeededForPresent,
        Item.ChristmasTree to ChristmasEventConfig.treesNeedeForPresent,
    )
    if (needed.any { (item, count) -> character.itemCount(item) < count }) return systemMessage(session, "You need more decorations.")
    needed.forEach { (item, count) -> takeItem(session, character, item, count) }
    if (!giveItem(session, character, Item.ChristmasPresent, 1)) character.inventory += UniqueItem.create(Item.ChristmasPresent)
}
