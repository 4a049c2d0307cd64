/*
 * Turns game data into the English strings shown in the client's tooltips, buttons, window titles
 * and chat labels. Most methods map one enum value, or one item or ability data subtype, to a
 * fixed label. The stat-bonus path is describeStatBonus, then formatSignedBonus, which combines
 * fieldTypeName with formatFieldValue. Item and ability descriptions read numbers from the data
 * objects and pass them through AmountFormatter. The only state is constant text and one
 * AmountFormatter instance, so calls can happen in any order. The delegating methods at the end
 * give second names to the same texts.
 */
package app.pelrito

import app.di.Injectable
import app.skills.Skill
import app.ui.WindowId
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.items.calculateReforgedField
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.bow.AcrobaticsData
import com.obdafen.pionline.common.packets.utility.abilities.bow.ArrowRainData
import com.obdafen.pionline.common.packets.utility.abilities.bow.DashData
import com.obdafen.pionline.common.packets.utility.abilities.bow.DoubleShotData
import com.obdafen.pionline.common.packets.utility.abilities.bow.PushAwayData
import com.obdafen.pionline.common.packets.utility.abilities.bow.StunShotData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.BattleRageData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.BerserkData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.ChargeData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.FeverData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.RendData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.WhirlData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.BlinkData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.BurnData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.FireBallData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.FireExplosionData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.FireStrikeData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.BlessingOfLightData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.DesperatePrayerData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.HolyGroundData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.ResurrectionData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.SmiteData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.ChallengingShoutData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.HookData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.ReflectDamageData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.SwingBladeData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.ThreatData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.UltimateDefenceData
import com.obdafen.pionline.common.premium.PremiumService
import com.obdafen.pionline.common.utils.AmountFormatter
import com.obdafen.pionline.common.utils.logging.logError
import com.obdafen.pionline.common.utils.mathematics.SkillName

import game_data.definitions.Field
import game_data.item.Item
import game_data.item.utils.ItemStatBonus

/**
 * Registered through Injectable, so callers receive a shared instance. It holds no per-call state;
 * every method builds its string only from its arguments and the constant fields below.
 */
class TooltipTextFormatter : Injectable {
    /**
     * Public so callers can read it directly. It is also returned through the action property, so
     * changing it changes both.
     */
    val cancelledText = "Cancelled"
    val confirmText = "Confirm"
    /**
     * Shared by every casting-type entry in statusEffectLabel, so one edit changes all of those
     * cast-bar labels together.
     */
    private val castingText = "Casting..."
    /**
     * The two placeholders are filled in order by formatSlots, current first and max second,
     * giving for example "Slots 3/10".
     */
    private val slotsFormat = "Slots %s/%s"
    /**
     * Used by the instance formatting methods in this class. Percent-style fields go through
     * AmountFormatter.toPercent instead, which is called on the class and does not use this
     * instance.
     */
    private val amountFormatter = AmountFormatter()

    /**
     * Converts the bonus's field into a FieldType with FieldType.fromBonus, then formats it as a
     * signed line such as "+5 Defence" through formatSignedBonus.
     */
    fun describeStatBonus(itemStatBonus: ItemStatBonus): String {
        val fieldType = FieldType.fromBonus(itemStatBonus.field)
        return formatSignedBonus(fieldType, itemStatBonus.value)
    }

    /**
     * A null channel means no channel filter and is labelled "All". The when covers every channel
     * explicitly, so adding a ChatChannel value will not compile until a label is added here.
     */
    fun chatChannelName(chatChannel: ChatChannel?) = when (chatChannel) {
        null -> "All"
        ChatChannel.SAY -> "Say"
        ChatChannel.COMMAND -> "Command"
        ChatChannel.SYSTEM -> "System"
        ChatChannel.PARTY -> "Party"
        ChatChannel.WHISPER -> "Whisper"
        ChatChannel.GLOBAL -> "Global"
        ChatChannel.POLISH -> "Polish"
        ChatChannel.PORTUGUESE -> "Portuguese"
    }

    /**
     * Chooses the number style by field type. The four ratio fields are shown as percentages;
     * every other field depends on the size of the value.
     */
    fun formatFieldValue(fieldType: FieldType, value: Float): String = when (fieldType) {
        FieldType.CRITICAL_CHANCE,
        FieldType.CRITICAL_POWER,
        FieldType.LIFE_STEAL,
        FieldType.EXPERIENCE_BONUS, -> {
            // These fields hold ratios, so toPercent renders them. Any FieldType added to this
            // group will also be shown as a percentage.
            AmountFormatter.toPercent(value)
        }
        else -> {
            // Values below 50 keep decimals through getDecimal, so 12.5 stays fractional, while 50
            // and above, such as 120, go through format. A value of exactly 50 takes the format
            // branch.
            if (value < 50f) {
                amountFormatter.getDecimal(value)
            } else {
                amountFormatter.format(value)
            }
        }
    }

    /**
     * Returns null for a null type and for HEALTH, MANA, LIGHT_STRENGTH and HUNGER, so callers
     * have to handle a null name. Several labels differ from the enum names: ATTACK is "Attack
     * Damage", BLOCK_DEFENCE is "Shield Defence" and SPELL_POWER_BONUS_PERCENT is "Spell Power".
     */
    fun fieldTypeName(fieldType: FieldType?) = when (fieldType) {
        null -> null
        FieldType.HEALTH -> null
        FieldType.MANA -> null
        FieldType.LIGHT_STRENGTH -> null
        FieldType.HUNGER -> null
        FieldType.CRITICAL_CHANCE -> "Critical Chance"
        FieldType.CRITICAL_POWER -> "Critical Power"
        FieldType.LIFE_STEAL -> "Life Steal"
        FieldType.EXPERIENCE_BONUS -> "Experience Bonus"
        FieldType.MAX_HEALTH -> "Max Health"
        FieldType.MAX_MANA -> "Max Mana"
        FieldType.SPEED -> "Speed"
        FieldType.ATTACK -> "Attack Damage"
        FieldType.DEFENCE -> "Defence"
        FieldType.EXPERIENCE -> "Experience"
        FieldType.HEALTH_REGENERATION -> "Health Regeneration"
        FieldType.MANA_REGENERATION -> "Mana Regeneration"
        FieldType.ATTACK_SPEED -> "Attack Speed"
        FieldType.ACCURACY -> "Accuracy"
        FieldType.EVASION -> "Evasion"
        FieldType.BLOCK_CHANCE -> "Block Chance"
        FieldType.BLOCK_DEFENCE -> "Shield Defence"
        FieldType.KARMA -> "Karma"
        FieldType.PVP_KILLS -> "PvP Kills"
        FieldType.PK_KILLS -> "PK Kills"
        FieldType.SPELL_POWER_BONUS_PERCENT -> "Spell Power"
    }

    /**
     * The [GOLD] tag comes before the number, so the amount is rendered with that markup, for
     * example "Gold: [GOLD]250".
     */
    fun formatGold(gold: Int) = "Gold: [GOLD]$gold"

    /**
     * The small and regular variants of CHAT and of CLOSE share one label. getWindowTitle
     * delegates here.
     */
    fun iconName(icon: WindowId) = when (icon) {
        WindowId.INVENTORY -> "Inventory"
        WindowId.CHAT, WindowId.CHAT_SMALL -> "Chat"
        WindowId.FRIENDS -> "Friends"
        WindowId.ADS -> "Ads"
        WindowId.CUSTOMIZATION -> "Customization"
        WindowId.MENU -> "Menu"
        WindowId.TASKS -> "Tasks"
        WindowId.MAP -> "Map"
        WindowId.CHARACTER -> "Character"
        WindowId.ITEM_SHOP -> "Item Shop"
        WindowId.LEADERBOARD -> "Leaderboard"
        WindowId.CLOSE, WindowId.CLOSE_SMALL -> "Close"
        WindowId.SETTINGS -> "Settings"
        WindowId.DEBUG -> "Debug"
        WindowId.SKILLS -> "Skills"
    }

    /**
     * Both numbers pass through %s, so they appear as plain integers with no grouping.
     */
    fun formatSlots(current: Int, max: Int) = String.format(slotsFormat, current, max)

    /**
     * Branch order matters because when takes the first match. Food, Potion, Dice and Fireworks
     * must stay above the general Consumable branch, or they would be labelled "Consumable". Any
     * item type not listed reaches error(), which throws IllegalStateException instead of
     * returning a label.
     */
    fun itemTypeName(type: Item) = when (type) {
        is Item.Armor.Boots -> "Boots"
        is Item.Armor.Chest -> "Chest"
        is Item.Armor.Helmet -> "Helmet"
        is Item.ArmorReforgeStone, is Item.WeaponReforgeStone, is Item.EnchantingStone -> "Upgrade Stone"
        is Item.Arrows -> "Arrows"
        is Item.Consumable.Food -> "Food"
        is Item.Consumable.Potion -> "Potion"
        is Item.Consumable.Dice, is Item.Consumable.Fireworks -> "Toy"
        is Item.Consumable -> "Consumable"
        is Item.Gold -> "Gold"
        is Item.RareMaterial -> "Material"
        is Item.Shield -> "Shield"
        is Item.Weapon.Bow -> "Bow"
        is Item.Weapon.FireStaff -> "Fire Staff"
        is Item.Weapon.LightStaff -> "Light Staff"
        is Item.Weapon.Sword -> "Sword"
        is Item.Torch -> "Torch"
        is Item.Armor.Necklace -> "Necklace"
        is Item.ChristmasPresent, is Item.ChristmasTree, is Item.ChristmasBalls, is Item.ChristmasDecorations -> "Event"
        else -> error("No field name for item: $type")
    }

    /**
     * Builds the stat or usage line for an item, applying the item's reforge level to armor
     * defence, shield block defence and weapon damage through calculateReforgedField. Item types
     * without a branch return null.
     */
    fun describeUniqueItem(uniqueItem: UniqueItem): String? = when (val item = uniqueItem.item) {
        is Item.Armor -> {
            // Armor with zero defence produces no line at all. For example, a necklace with
            // defenceBonus 0 returns null rather than "0 Armor".
            if (item.defenceBonus == 0) null
            else "${amountFormatter.format(calculateReforgedField(item.defenceBonus, uniqueItem.reforge))} Armor"
        }
        is Item.Shield -> String.format(
            "%s Block Defence\n%s Block Chance",
            amountFormatter.format(calculateReforgedField(item.blockDefence, uniqueItem.reforge)),
            AmountFormatter.toPercent(item.blockChance),
        )
        is Item.Weapon -> "${calculateReforgedField(item.damage, uniqueItem.reforge)} Damage"
        is Item.Consumable.Food -> {
            "Restores ${item.hungerRestored} hunger instantly and ${item.amountRestored} of ${if (item.fieldRestored === Field.HEALTH) "health" else "mana"} over ${amountFormatter.format(10f)} seconds."
        }
        is Item.Consumable.Potion -> "Restores ${item.amountRestored} ${item.fieldRestored.name.lowercase()}. ${amountFormatter.format(30f)} sec global cooldown."
        is Item.WeaponReforgeStone -> "Take it to Blacksmith to upgrade tier ${item.tier} weapons."
        is Item.ArmorReforgeStone -> "Take it to Blacksmith to upgrade tier ${item.tier} armors."
        is Item.RareMaterial -> "It is a rare material that can be exchanged for gold."
        else -> null
    }

    /**
     * Returns null when no level requirement is given, so the caller gets nothing rather than an
     * empty label.
     */
    fun formatLevelRequired(levelRequired: Int?) = if (levelRequired != null) {
        "Level required: $levelRequired"
    } else {
        null
    }

    /**
     * A stack of one, or a null quantity, gives null. For example, 1 gives null and 3 gives
     * "Quantity: 3".
     */
    fun formatQuantity(quantity: Int?) = if (quantity != null && quantity > 1) {
        "Quantity: $quantity"
    } else {
        null
    }

    /**
     * The value null check comes after the name lookup, so a null value always gives null. A
     * non-null value is printed with getDecimal, next to the name that fieldTypeName returns.
     */
    fun formatFieldDecimal(value: Float?, fieldType: FieldType) = fieldTypeName(fieldType).let { fieldName ->
        value?.let { "$fieldName: ${amountFormatter.getDecimal(value)}" }
    }

    /**
     * Gold itself has no sell price line; every other item shows its sellPrice with the gold
     * markup and a "g" suffix.
     */
    fun formatSellPrice(item: Item) = if (item !is Item.Gold) {
        "Sell price: [GOLD]${item.sellPrice}g"
    } else {
        null
    }

    /**
     * Works like formatFieldDecimal, but uses formatPercentage and appends "%" itself.
     */
    fun formatFieldPercentage(value: Float?, fieldType: FieldType) = fieldTypeName(fieldType).let { fieldName ->
        value?.let { "$fieldName: ${amountFormatter.formatPercentage(value)}%" }
    }

    fun formatLevel(level: Int) = "$level level"

    /**
     * The enabled state means the player attacks everyone; the disabled state limits attacks to
     * flagged and PK players.
     */
    fun attackModeDescription(buttonEnabled: Boolean) = if (buttonEnabled) {
        "Attacking ALL players."
    } else {
        "Attacking Flagged and PK players only."
    }

    /**
     * Builds the value text first, then adds the sign and the field name after it, for example "+5
     * Defence".
     */
    fun formatSignedBonus(fieldType: FieldType, value: Float): String {
        val name = fieldTypeName(fieldType)
        val visibleValue = formatFieldValue(fieldType, value)
        // Only strictly positive values get a "+". Zero gets no sign, and any sign on a negative
        // value comes from formatFieldValue.
        val sign = if (value > 0) {
            "+"
        } else {
            ""
        }
        // The name is whatever fieldTypeName returned for this type.
        return "$sign$visibleValue $name"
    }

    /**
     * FireStaff and LightStaff use "Staff of Fire" and "Staff of Light" rather than their enum
     * names. The skillName method delegates here.
     */
    fun skillDisplayName(skillName: SkillName) = when (skillName) {
        SkillName.Magic -> "Magic"
        SkillName.Defence -> "Defence"
        SkillName.Sword -> "Sword"
        SkillName.FireStaff -> "Staff of Fire"
        SkillName.LightStaff -> "Staff of Light"
        SkillName.Bow -> "Bow"
        SkillName.SwordAndShield -> "Sword and Shield"
        SkillName.DualSword -> "Dual Sword"
    }

    /**
     * The message shown after a service is activated. The three exp event durations share one
     * message, and a null service gives "?".
     */
    fun premiumServiceMessage(service: PremiumService?) = when (service) {
        null -> "?"
        PremiumService.REMOVE_ADS -> "Ads has been removed for next 30 days."
        PremiumService.UNLOCK_TITLE -> "You can now change character title. To do it, press character frame on top left of the screen."
        PremiumService.EXP_EVENT_30M, PremiumService.EXP_EVENT_60M, PremiumService.EXP_EVENT_180M -> "Event has been activated."
        PremiumService.CHANGE_NICKNAME -> "You need to re login to change your name. You will be asked to pick new name on next sign in."
    }

    /**
     * The per-service catalogue text. Unlike premiumServiceMessage, it gives each exp event
     * duration its own line.
     */
    fun premiumServiceDescription(service: PremiumService?) = when (service) {
        null -> "?"
        PremiumService.REMOVE_ADS -> "Remove ads for 30 days."
        PremiumService.UNLOCK_TITLE -> "Unlock ability to change character title."
        PremiumService.EXP_EVENT_30M -> "Exp event for 30 minutes."
        PremiumService.EXP_EVENT_60M -> "Exp event for 60 minutes."
        PremiumService.EXP_EVENT_180M -> "Exp event for 180 minutes."
        PremiumService.CHANGE_NICKNAME -> "Reset current character name."
    }

    /**
     * Wraps the cost in markup after confirmText, for example "Confirm ([GOLD]100g[WHITE])", with
     * [WHITE] placed after the amount.
     */
    fun confirmWithGold(gold: Int) = "$confirmText ([GOLD]${gold}g[WHITE])"

    /**
     * Chooses the noun by skill: Magic uses "power", Defence uses an empty word, and every weapon
     * skill uses "damage". Both nextBonus and totalBonus go through formatPercentage, followed by
     * a literal "%", with bracketed markup tags around the values.
     */
    fun describeSkillBonus(skill: Skill): String {
        val formatter = AmountFormatter()
        val skillName = skillDisplayName(skill.skillName)
        return "Increases $skillName ${when (skill.skillName) {
            SkillName.Magic -> "power"
            SkillName.Defence -> ""
            else -> "damage"
        }} by [ROYAL]${formatter.formatPercentage(skill.nextBonus)}% [WHITE]on next level. Current total bonus is [ROYAL]${formatter.formatPercentage(skill.totalBonus)}%[WHITE]."
    }

    /**
     * Only the casting, eating, drinking, stun and arrow rain channeling effects have text; every
     * other effect, and null, gives an empty string. The exhaustive when forces a decision here
     * whenever a StatusEffectName is added.
     */
    fun statusEffectLabel(statusEffectName: StatusEffectName?) = when (statusEffectName) {
        null -> ""
        StatusEffectName.AEGIS -> ""
        StatusEffectName.AD_EXPERIENCE_BONUS -> ""
        StatusEffectName.POISON -> ""
        StatusEffectName.MIGHT -> ""
        StatusEffectName.DAMAGE_DOWN -> ""
        StatusEffectName.SPEED_UP -> ""
        StatusEffectName.SPEED_DOWN -> ""
        StatusEffectName.BLESSING_OF_POWER -> ""
        StatusEffectName.BLESSING_OF_AGILITY -> ""
        StatusEffectName.BLESSING_OF_STRENGTH -> ""
        StatusEffectName.BLESSING_OF_MANA -> ""
        StatusEffectName.BLESSING_OF_SHIELD -> ""
        StatusEffectName.DAZE -> ""
        StatusEffectName.MAGIC_SKILL -> ""
        StatusEffectName.WEAPON_BONUS -> ""
        StatusEffectName.DEFENCE_SKILL -> ""
        StatusEffectName.LEVEL_PROFICIENCY -> ""
        StatusEffectName.SPELL_CAST -> castingText
        StatusEffectName.FIRE_STRIKE_CASTING -> castingText
        StatusEffectName.DESPERATE_PRAYER_CASTING -> castingText
        StatusEffectName.RESURRECTION_CASTING -> castingText
        StatusEffectName.FIRE_BALL_CASTING -> castingText
        StatusEffectName.HOOK -> castingText
        StatusEffectName.TELEPORT_CAST -> castingText
        StatusEffectName.BURN_CASTING -> castingText
        StatusEffectName.STUN_SHOT_CASTING -> castingText
        StatusEffectName.DOUBLE_SHOT_CASTING -> castingText
        StatusEffectName.BURN -> ""
        StatusEffectName.EATING -> "Eating..."
        StatusEffectName.DRINKING -> "Drinking..."
        StatusEffectName.BLESSING_OF_LIGHT -> ""
        StatusEffectName.HOLY_GROUND -> ""
        StatusEffectName.BATTLE_RAGE -> ""
        StatusEffectName.FEVER -> ""
        StatusEffectName.DASH -> ""
        StatusEffectName.PUSH -> ""
        StatusEffectName.ACROBATICS -> ""
        StatusEffectName.ULTIMATE_DEFENCE -> ""
        StatusEffectName.FATIGUE -> ""
        StatusEffectName.STUN -> "Stun"
        StatusEffectName.BURN_EFFECT -> ""
        StatusEffectName.ARROW_RAIN_CHANNELING -> "Channeling"
    }

    /**
     * Builds each ability tooltip from the fields of its data subtype. Ratio fields go through
     * toPercent, and durations, ranges and other plain numbers are interpolated unformatted. Rend
     * and Whirl read the stack limit from a default-constructed FeverData, not from a Fever
     * instance passed in, and Berserk divides maxAttackBonusPercent by 100 before toPercent.
     */
    fun describeAbility(spell: AbilityData) = when (spell) {
        is FireStrikeData -> "Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage to target. Damage is doubled if target is [ORANGE]burning"
        is FireBallData -> "Casts fire ball at specified location. Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage to enemies around explosion. Has a ${AmountFormatter.toPercent(spell.fireSpawnChance)} chance to leave fire on tile affected. Fire lasts for ${spell.fireDurationSec}s and applies [ORANGE]burning [WHITE]on enemy standing on it."
        is BurnData -> "Each attack has ${AmountFormatter.toPercent(spell.activationChance)} chance to apply [ORANGE]burning [WHITE]on enemy. [ORANGE]Burning [WHITE]lasts for ${spell.burnDurationSec} seconds and deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} weapon damage each tick. Lasts ${spell.effectDurationSec}s."
        is FireExplosionData -> "Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage around caster. Has a ${AmountFormatter.toPercent(spell.fireSpawnChance)} chance to leave fire on tile affected. Fire lasts for ${spell.fireDurationSec}s and applies [ORANGE]burning [WHITE]on enemy standing on it."
        is BlinkData -> "Teleports player over short distance."
        is BlessingOfLightData -> "Heals target player for ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage over ${spell.healBuffDuration} seconds."
        is SmiteData -> "Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage to target."
        is HolyGroundData -> "Puts magic runes on the ground that lasts ${spell.runeDurationSec} seconds. Allies standing on rune gain ${AmountFormatter.toPercent(spell.additionalArmorPercent)} additional armor, ${spell.additionalManaRegen} mana regeneration and ${spell.additionalHealthRegen} health regeneration."
        is DesperatePrayerData -> "Heals target player for ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage."
        is ResurrectionData -> "Brings dead player back to life."
        is RendData -> "Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage to target. If player has ${FeverData().maxStacks} stacks of [#cc2630]Fever[WHITE], player is healed for ${AmountFormatter.toPercent(spell.maxStackHealDamagePercent)} of damage dealt and removed all [#cc2630]Fever [WHITE]stacks."
        is ChargeData -> "Charge to an enemy, dealing ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage, slowing it by ${AmountFormatter.toPercent(spell.speedPenaltyPercent)} for ${amountFormatter.getDecimal(spell.speedPenaltyDurationSec)} seconds."
        is FeverData -> "Each successful critical attack grants [#cc2630]Fever [WHITE]stack. [#cc2630]Fever [WHITE]can be used to enhance other abilities. Stack lasts for ${spell.statusDuration} seconds. Gaining additional stack resets the counter. When time expires all stacks are removed. Max number of stacks is ${spell.maxStacks}."
        is WhirlData -> "Swings sword around character. Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage to adjacent enemies. If player has ${FeverData().maxStacks} stacks of [#cc2630]Fever[WHITE], it deals ${AmountFormatter.toPercent(spell.damageWithAllStacks)} of weapon damage to enemies and removes all [#cc2630]Fever [WHITE]stacks."
        is BerserkData -> "Deals ${AmountFormatter.toPercent((spell.maxAttackBonusPercent / 100).toFloat())} damage for every 1% of health missing."
        is BattleRageData -> "Grants Battle Rage that lasts for ${spell.buffDurationSec} seconds. When effect is active, player hp cannot go below 1. Upon expiring, player heals for ${AmountFormatter.toPercent(spell.damageReceivedHeal)} of damage received during Battle Rage."
        is SwingBladeData -> "Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage to target."
        is ChallengingShoutData -> "Provokes an attack on everything around the player within ${spell.range} tiles."
        is HookData -> "Pulls a selected target to player. Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage."
        is ThreatData -> "Reduces target damage dealt by ${AmountFormatter.toPercent(spell.damageDownPowerPercent)} for ${spell.damageDownDuration} seconds. When used on monster, increases threat by ${AmountFormatter.toPercent(spell.threatIncreaseMultiplier)} of weapon damage. When used on player, forces player to attack you for ${spell.forceAttackDurationSec} seconds."
        is ReflectDamageData -> "Deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage to all enemies who attack player. Increases defence by ${AmountFormatter.toPercent(spell.additionalArmorBonus)}"
        is UltimateDefenceData -> "Increases defense by ${AmountFormatter.toPercent(spell.defenceBonusPercent)} for ${spell.durationSec} seconds. Decreases movement speed by ${AmountFormatter.toPercent(spell.speedPenaltyPercent)} while active."
        is StunShotData -> "Releases a lighting arrow that stuns the target with ${AmountFormatter.toPercent(spell.stunChance)} chance for ${spell.duration} seconds."
        is DoubleShotData -> "Shots 2 arrows at the selected target. Each of them deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage."
        is DashData -> "Instantly increases movement speed by ${spell.dashSpeedBonus} for ${spell.dashEffectDurationSec} seconds."
        is PushAwayData -> "Pushes the selected target ${spell.pushDistance} tiles away. When the character hits an obstacle, gets a stun that lasts ${spell.stunDurationSec} seconds."
        is ArrowRainData -> "Constantly deals ${AmountFormatter.toPercent(spell.weaponDamagePercent)} of weapon damage in the given area every ${spell.arrowDropIntervalSec} seconds. Slows down for ${spell.speedPenaltyDurationSec} second any target in range by ${AmountFormatter.toPercent(spell.speedPenaltyPercent)}. The spell is interrupted when the character moves. Consumes mana over time."
        is AcrobaticsData -> "There is a ${AmountFormatter.toPercent(spell.activationChance)} chance to get ${spell.bonusEvasion} evasion bonus while moving that lasts ${spell.buffDurationSec} seconds."
        else -> {
            // An unknown ability subtype is logged rather than thrown, and the tooltip shows "?".
            // A new AbilityData subtype therefore needs its own branch above this one.
            logError(this, "getDescription", "Description for spell $spell is not available")
            "?"
        }
    }

    // Other names callers use for the texts above.

    /**
     * Shown on a cast bar whose cast was cancelled.
     */
    val action get() = cancelledText

    /**
     * This method and the ones after it delegate unchanged to the primary methods above, so a text
     * changed there also changes here.
     */
    fun getWindowTitle(icon: WindowId) = iconName(icon)

    fun skillName(skillName: SkillName) = skillDisplayName(skillName)

    fun statusEffectName(statusEffectName: StatusEffectName?) = statusEffectLabel(statusEffectName)

    fun channelName(chatChannel: ChatChannel?) = chatChannelName(chatChannel)

    fun getChannelName(chatChannel: ChatChannel?) = chatChannelName(chatChannel)

    /**
     * Fills the same "Slots %s/%s" pattern as formatSlots, with the occupied count first.
     */
    fun hungerText(occupiedSlots: Int, maxSlots: Int) = formatSlots(occupiedSlots, maxSlots)

    fun levelText(level: Int) = formatLevel(level)

    fun serviceName(service: PremiumService?) = premiumServiceDescription(service)

    fun serviceActivationMessage(service: PremiumService?) = premiumServiceMessage(service)

    /**
     * A fixed two-way message chosen by the online flag.
     */
    fun onlineStatus(online: Boolean) = if (online) "You are now online." else "You are now offline."
}

/**
 * Accepts the integer stat values that items store, converts them to Float and passes them to the
 * imported calculateReforgedField with the reforge level. Call sites in describeUniqueItem can
 * therefore pass Int fields directly.
 */
private fun calculateReforgedField(bonus: Int, reforge: Int) = calculateReforgedField(bonus.toFloat(), reforge)
