/*
 * Builds the game's item catalogue as one sealed hierarchy rooted in Item, where every entry
 * exposes the same eight catalogue properties: id, name, description, stack size, buy and sell
 * prices, sprite name and rarity. Single items such as Gold or Torch are Kotlin objects that
 * override each property with a constant. Families such as weapons, armour, consumables, drop
 * materials, reforge stones and gems are sealed classes whose constructors take the shared
 * properties plus family-specific stats, fill defaults and pass everything up to the level that
 * declares it. Nothing is computed at run time beyond constructor defaults and a few constant
 * expressions, and every property is a val. Because every branch is sealed, a when over Item or
 * over any family can be checked for exhaustiveness by the compiler.
 */
package game_data.item

import game_data.definitions.Field
import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Declares the catalogue properties as abstract, so each subclass supplies them either as
 * overriding constants (the standalone objects) or as override val constructor parameters (the
 * families). Being sealed, its direct subclasses are all known to the compiler, which lets a when
 * over an Item omit an else branch.
 */
sealed class Item {
    /**
     * Lower-case snake-case key, in most entries the name with spaces turned to underscores plus a
     * tier suffix _1 to _4 where tiers exist, as in health_potion_1 or attack_gem_4. Every id in
     * this file is distinct, while names repeat across tiers (five items are called Health Potion
     * and four Armor Reforge Stone), so id rather than name tells entries apart.
     */
    abstract val id: String
    /**
     * Non-null, so entries without text use an empty string; many families default it to "" in
     * their constructors.
     */
    abstract val description: String
    /**
     * Largest count one stack holds: the equipment families fix it at 1, most other families
     * default to 100, Gold allows 1,000,000 and Arrows 5,000.
     */
    abstract val stackSize: Int
    abstract val name: String
    /**
     * Across this file sellPrice never exceeds buyPrice; most families sell for about half, the
     * reforge stones for 40 percent, and Arrows for 0.
     */
    abstract val buyPrice: Int
    abstract val sellPrice: Int
    /**
     * Several families number their sprites under a shared prefix (food_, potion_, reforge_stone_,
     * enchanter_stone_), so a new entry needs an index not already taken under its prefix.
     */
    abstract val spriteName: String
    /**
     * Defaults differ per family: COMMON for Shield and Consumable, UNCOMMON for RareMaterial,
     * RARE for the stone families, while Weapon and Armor require it.
     */
    abstract val rarity: ItemRarity

    /**
     * With stackSize 1,000,000 and both prices at 1, one unit of Gold trades at exactly one, so a
     * full stack is worth its own count of 1,000,000.
     */
    object Gold : Item() {
        override val id = "gold"
        override val name = "Gold"
        override val stackSize = 1_000_000
        override val buyPrice = 1
        override val sellPrice = 1
        override val description = ""
        override val spriteName = "coin"
        override val rarity = ItemRarity.COMMON
    }

    /**
     * stackSize reads Consumable.ARROW_PACK_SIZE, 5,000, the same constant ArrowPack puts into its
     * name and description, so one Arrows stack holds exactly the count a pack states. sellPrice 0
     * returns nothing on sale. The constant is const, so it is inlined at compile time and reading
     * it does not run Consumable's companion initialisation.
     */
    object Arrows : Item() {
        override val id = "arrows"
        override val name = "Arrows"
        override val stackSize = Consumable.ARROW_PACK_SIZE
        override val buyPrice = 1
        override val sellPrice = 0
        override val description = ""
        override val spriteName = "arrows"
        override val rarity = ItemRarity.COMMON
    }

    /**
     * Unlike its siblings it spells out every property type; stackSize 1 keeps each torch in its
     * own slot.
     */
    object Torch : Item() {
        override val name: String = "Torch"
        override val id: String = "torch"
        override val stackSize: Int = 1
        override val buyPrice: Int = 1
        override val sellPrice: Int = 1
        override val description: String = "Lights dark places when equipped."
        override val spriteName: String = "torch"
        override val rarity: ItemRarity = ItemRarity.COMMON
    }

    /**
     * First of three event items that share stack size 100, buy price 100, sell price 1 and RARE
     * rarity and differ only in id, name and sprite. They extend Item directly, so unlike
     * ChristmasPresent they do not match an is Consumable check.
     */
    object ChristmasDecorations: Item() {
        override val name = "Christmas Decorations"
        override val id = "christmas_decorations"
        override val stackSize = 100
        override val buyPrice = 100
        override val sellPrice = 1
        override val description = "Take this item to an Elf to receive a gift. It is an event item."
        override val spriteName = "christmas_event_0"
        override val rarity = ItemRarity.RARE
    }

    /**
     * Uses sprite christmas_event_2 while ChristmasTree below takes _1, so sprite order does not
     * follow declaration order.
     */
    object ChristmasBalls: Item() {
        override val name = "Christmas Balls"
        override val id = "christmas_balls"
        override val stackSize = 100
        override val buyPrice = 100
        override val sellPrice = 1
        override val description = "Take this item to an Elf to receive a gift. It is an event item."
        override val spriteName = "christmas_event_2"
        override val rarity = ItemRarity.RARE
    }

    object ChristmasTree: Item() {
        override val name = "Christmas Tree"
        override val id = "christmas_tree"
        override val stackSize = 100
        override val buyPrice = 100
        override val sellPrice = 1
        override val description = "Take this item to an Elf to receive a gift. It is an event item."
        override val spriteName = "christmas_event_1"
        override val rarity = ItemRarity.RARE
    }

    /**
     * Declared at Item's top level yet extending Consumable, so it is referred to as
     * Item.ChristmasPresent while still matching is Consumable. It keeps Consumable's default
     * stackSize of 100 and replaces the default COMMON rarity with RARE.
     */
    object ChristmasPresent: Consumable(
        name = "Christmas Present",
        id = "christmas_present",
        tier = Tier.I,
        buyPrice = 100,
        sellPrice = 1,
        spriteName = "christmas_event_3",
        description = "What could be inside?",
        rarity = ItemRarity.RARE
    )

    /**
     * sockets has no default and must always be passed, while blockChance defaults to 0.25f and
     * itemStatBonuses to an empty array built afresh on each constructor call. Rarity defaults to
     * COMMON here, unlike Weapon and Armor, which require one. The level property is named level
     * rather than levelRequired as in Weapon and Armor, so code reading a level requirement across
     * equipment has to handle both names.
     */
    sealed class Shield(
        override val name: String,
        override val id: String,
        override val buyPrice: Int,
        override val sellPrice: Int,
        override val spriteName: String,
        val level: Int,
        val tier: Tier,
        val blockChance: Float = 0.25f,
        val blockDefence: Int,
        val itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
        val sockets: Array<ItemSocket>,
        override val rarity: ItemRarity = ItemRarity.COMMON,
        override val description: String = ""
    ) : Item() {
        /**
         * Fixed rather than taken from a parameter, so no shield can be given a larger stack.
         */
        override val stackSize = 1
    }

    /**
     * Holds the combat stats every weapon passes up; apart from description, nothing has a default
     * at this level. The four sealed subclasses below supply per-kind defaults for attack speed
     * and critical values and fix range themselves, so range cannot be chosen per weapon.
     */
    sealed class Weapon(
        override val name: String,
        override val buyPrice: Int,
        override val sellPrice: Int,
        override val spriteName: String,
        override val id: String,
        val levelRequired: Int, val tier: Tier,
        val damage: Int,
        val attackSpeed: Float,
        val criticalChance: Float,
        val criticalDamage: Float,
        val range: Float,
        val sockets: Array<ItemSocket>,
        val itemStatBonuses: Array<ItemStatBonus>,
        override val description: String = "",
        override val rarity: ItemRarity
    ) : Item() {
        /**
         * Fixed at 1 for every weapon kind, since none of the subclasses takes a stackSize
         * parameter.
         */
        override val stackSize = 1

        /**
         * Melee weapon whose range is always MELEE_RANGE, 1.5f, with defaults attackSpeed 1f,
         * criticalDamage 1.5f and criticalChance 0.15f. Its parameters are plain constructor
         * arguments, not vals, so they only exist on the Weapon properties they are forwarded to.
         * Each default arrayOf() is evaluated per call, so swords that omit bonuses or sockets
         * each get their own empty array.
         */
        sealed class Sword(
            name: String,
            levelRequired: Int,
            tier: Tier,
            damage: Int,
            buyPrice: Int,
            sellPrice: Int,
            spriteName: String,
            id: String,
            itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
            sockets: Array<ItemSocket> = arrayOf(),
            attackSpeed: Float = 1f,
            criticalDamage: Float = 1.5f,
            criticalChance: Float = 0.15f,
            rarity: ItemRarity
        ) : Weapon(
            name = name,
            id = id,
            levelRequired = levelRequired,
            tier = tier,
            damage = damage,
            buyPrice = buyPrice,
            sellPrice = sellPrice,
            spriteName = spriteName,
            attackSpeed = attackSpeed,
            criticalDamage = criticalDamage,
            criticalChance = criticalChance,
            range = MELEE_RANGE,
            sockets = sockets,
            itemStatBonuses = itemStatBonuses,
            rarity = rarity
        )

        /**
         * Ranged weapon with range fixed at 4.5f, three times MELEE_RANGE; by default it is slower
         * than a sword (attackSpeed 0.65f) but hits harder on a critical (2f) and crits more often
         * (0.2f). particleEffect is the only val declared here, defaulting to "arrow". sockets
         * comes before itemStatBonuses in this constructor, the reverse of Sword, so any
         * positional call binds them in a different order.
         */
        sealed class Bow(
            name: String, id: String,
            levelRequired: Int, tier: Tier,
            damage: Int,
            buyPrice: Int,
            sellPrice: Int,
            spriteName: String,
            sockets: Array<ItemSocket> = arrayOf(),
            itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
            attackSpeed: Float = 0.65f,
            criticalDamage: Float = 2f,
            criticalChance: Float = 0.2f,
            rarity: ItemRarity,
            val particleEffect: String = "arrow"
        ) : Weapon(
            name = name,
            id = id,
            levelRequired = levelRequired,
            tier = tier,
            damage = damage,
            buyPrice = buyPrice,
            sellPrice = sellPrice,
            spriteName = spriteName,
            attackSpeed = attackSpeed,
            criticalDamage = criticalDamage,
            criticalChance = criticalChance,
            sockets = sockets,
            itemStatBonuses = itemStatBonuses,
            range = 4.5f,
            rarity = rarity
        )

        /**
         * Shares the fixed 4.5f range with Bow and defaults to attackSpeed 0.75f, criticalDamage
         * 2f and criticalChance 0.13f. The manaPerHit default reads the earlier tier parameter,
         * which Kotlin allows because a default may refer to parameters declared before it;
         * multiplying by 1 leaves it equal to tier.integerValue, so a tier whose integerValue is 3
         * would give 3 mana per hit.
         */
        sealed class FireStaff(
            name: String, id: String,
            levelRequired: Int, tier: Tier,
            buyPrice: Int, sellPrice: Int,
            spriteName: String,
            damage: Int,
            sockets: Array<ItemSocket> = arrayOf(),
            itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
            attackSpeed: Float = 0.75f,
            criticalDamage: Float = 2f,
            criticalChance: Float = 0.13f,
            rarity: ItemRarity,
            val particleEffect: String = "fire_staff",
            val manaPerHit: Int = tier.integerValue * 1
        ) : Weapon(
            name = name,
            id = id,
            levelRequired = levelRequired,
            tier = tier,
            damage = damage,
            buyPrice = buyPrice,
            sellPrice = sellPrice,
            spriteName = spriteName,
            attackSpeed = attackSpeed,
            criticalDamage = criticalDamage,
            criticalChance = criticalChance,
            sockets = sockets,
            itemStatBonuses = itemStatBonuses,
            range = 4.5f,
            rarity = rarity
        )

        /**
         * Matches FireStaff in every default and in its fixed range, differing only in the
         * particleEffect default "light_staff"; the two classes share no code, so a default
         * changed in one does not carry over to the other.
         */
        sealed class LightStaff(
            name: String, id: String,
            levelRequired: Int, tier: Tier,
            buyPrice: Int, sellPrice: Int, spriteName: String,
            damage: Int,
            sockets: Array<ItemSocket> = arrayOf(),
            itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
            attackSpeed: Float = 0.75f,
            criticalDamage: Float = 2f,
            criticalChance: Float = 0.13f,
            rarity: ItemRarity,
            val particleEffect: String = "light_staff",
            val manaPerHit: Int = tier.integerValue * 1
        ) : Weapon(
            name = name,
            id = id,
            levelRequired = levelRequired,
            tier = tier,
            damage = damage,
            buyPrice = buyPrice,
            sellPrice = sellPrice,
            spriteName = spriteName,
            attackSpeed = attackSpeed,
            criticalDamage = criticalDamage,
            criticalChance = criticalChance,
            sockets = sockets,
            itemStatBonuses = itemStatBonuses,
            range = 4.5f,
            rarity = rarity
        )

        companion object {
            // const, so Sword's super call is compiled with the literal 1.5f and needs no
            // companion initialisation when a sword is built.
            const val MELEE_RANGE = 1.5f
        }
    }

    /**
     * Every worn item forwards defenceBonus, bonuses and sockets here, stackSize is fixed at 1,
     * and only description has a default. Helmet and Chest give bonuses and sockets empty-array
     * defaults, whereas Necklace and Boots make callers pass both.
     */
    sealed class Armor(
        override val name: String,
        override val buyPrice: Int,
        override val sellPrice: Int,
        override val spriteName: String,
        override val id: String,
        val levelRequired: Int, val tier: Tier, val defenceBonus: Int,
        val itemStatBonuses: Array<ItemStatBonus>,
        val sockets: Array<ItemSocket>,
        override val rarity: ItemRarity,
        override val description: String = ""
    ) : Item() {
        override val stackSize = 1

        /**
         * name goes to Armor positionally, which binds correctly only while name stays Armor's
         * first parameter; the remaining arguments are named, so reordering Armor's other
         * parameters leaves this call unchanged.
         */
        sealed class Helmet(
            name: String,
            levelRequired: Int,
            tier: Tier,
            defenceBonus: Int,
            buyPrice: Int, sellPrice: Int, spriteName: String,
            id: String,
            itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
            sockets: Array<ItemSocket> = arrayOf(),
            rarity: ItemRarity
        ) : Armor(
            name,
            buyPrice = buyPrice,
            sellPrice = sellPrice,
            spriteName = spriteName,
            id = id,
            levelRequired = levelRequired,
            tier = tier,
            defenceBonus = defenceBonus,
            itemStatBonuses = itemStatBonuses,
            sockets = sockets,
            rarity = rarity
        )

        /**
         * The only Armor subtype that forwards a description, and it has no default here, so every
         * necklace must give one; defenceBonus defaults to 0, the only defence default among the
         * Armor subtypes. The comma after the last parameter is allowed Kotlin syntax.
         */
        sealed class Necklace(
            name: String, id: String, levelRequired: Int, tier: Tier,
            buyPrice: Int, sellPrice: Int, spriteName: String,
            rarity: ItemRarity,
            itemStatBonuses: Array<ItemStatBonus>,
            sockets: Array<ItemSocket>,
            defenceBonus: Int = 0, description: String,
        ) : Armor(
            name = name,
            buyPrice = buyPrice,
            sellPrice = sellPrice,
            spriteName = spriteName,
            id = id,
            levelRequired = levelRequired,
            tier = tier,
            defenceBonus = defenceBonus,
            itemStatBonuses = itemStatBonuses,
            sockets = sockets,
            rarity = rarity,
            description = description
        )

        /**
         * Forwards exactly like Helmet but names every argument; defenceBonus is required while
         * bonuses and sockets fall back to empty arrays.
         */
        sealed class Chest(
            name: String, id: String,
            levelRequired: Int, tier: Tier, defenceBonus: Int,
            buyPrice: Int,
            sellPrice: Int,
            spriteName: String,
            itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
            sockets: Array<ItemSocket> = arrayOf(),
            rarity: ItemRarity
        ) : Armor(
            name = name,
            buyPrice = buyPrice,
            sellPrice = sellPrice,
            spriteName = spriteName,
            id = id,
            levelRequired = levelRequired,
            tier = tier,
            defenceBonus = defenceBonus,
            itemStatBonuses = itemStatBonuses,
            sockets = sockets,
            rarity = rarity
        )

        /**
         * All eleven parameters are required, so every boots item must pass its bonus and socket
         * arrays even when they are empty.
         */
        sealed class Boots(
            name: String, id: String, levelRequired: Int,
            tier: Tier, defenceBonus: Int, buyPrice: Int,
            sellPrice: Int, spriteName: String, rarity: ItemRarity,
            itemStatBonuses: Array<ItemStatBonus>, sockets: Array<ItemSocket>
        ) : Armor(
            name = name,
            buyPrice = buyPrice,
            sellPrice = sellPrice,
            spriteName = spriteName,
            id = id,
            levelRequired = levelRequired,
            tier = tier,
            defenceBonus = defenceBonus,
            itemStatBonuses = itemStatBonuses,
            sockets = sockets,
            rarity = rarity
        )
    }

    /**
     * Stackable use items: stackSize defaults to 100 and rarity to COMMON, while description has
     * no default, which is why Food and Potion pass an empty string. tier is declared as its own
     * val here and again in RareMaterial and each stone family rather than on Item, so code
     * needing a tier from an arbitrary Item has to match the family first.
     */
    sealed class Consumable(
        override val name: String,
        override val buyPrice: Int,
        override val sellPrice: Int,
        override val spriteName: String,
        override val description: String,
        override val stackSize: Int = 100,
        override val id: String,
        val tier: Tier,
        override val rarity: ItemRarity = ItemRarity.COMMON
    ) : Item() {

        /**
         * Sells back for exactly half its buy price, 64 to 32.
         */
        object TownPortalScroll : Consumable(
            name = "Town Portal Scroll", id = "town_portal_scroll", tier = Tier.I,
            buyPrice = 64, sellPrice = 32, spriteName = "town_portal_scroll",
            description = "Teleports user back to town."
        )

        /**
         * The string templates read ARROW_PACK_SIZE, so the name becomes "Arrows Package (x5000)"
         * and the description "Contains 5000 arrows."; buyPrice 13 * 2 evaluates to 26, twice the
         * sell price of 13.
         */
        object ArrowPack: Consumable(
            name = "Arrows Package (x$ARROW_PACK_SIZE)",
            id = "arrow_pack",
            tier = Tier.I,
            buyPrice = 13 * 2,
            sellPrice = 13,
            spriteName = "arrows_pack",
            description = "Contains $ARROW_PACK_SIZE arrows."
        )

        //region REWARD ITEMS
        object Dice : Consumable(
            name = "Dice", tier = Tier.I,
            id = "dice",
            buyPrice = 1000, sellPrice = (1000 * 0.10f).toInt(),
            description = "",
            stackSize = 1,
            spriteName = "item_rewards_1",
            rarity = ItemRarity.UNIQUE
        )

        /**
         * Together with Dice above it forms the reward group, both UNIQUE rarity. Dice sets
         * stackSize 1 and computes sellPrice as (1000 * 0.10f).toInt(), which truncates the float
         * 100.0 to 100, while Fireworks keeps Consumable's default stack of 100.
         */
        object Fireworks : Consumable(
            name = "Fireworks",
            id = "fireworks",
            tier = Tier.I,
            buyPrice = 10,
            sellPrice = 1,
            description = "Happy new Year!",
            spriteName = "item_rewards_0",
            rarity = ItemRarity.UNIQUE
        )
        //endregion

        sealed class Food(
            name: String,
            buyPrice: Int,
            sellPrice: Int,
            spriteName: String,
            id: String,
            val hungerRestored: Float,
            val fieldRestored: Field,
            val amountRestored: Float,
            tier: Tier
        ) :
            Consumable(
                name = name,
                buyPrice = buyPrice,
                sellPrice = sellPrice,
                spriteName = spriteName,
                description = "",
                id = id,
                tier = tier
            ) {

            object FreshWater : Food(
                name = "Fresh Water", buyPrice = 7, sellPrice = 3, spriteName = "food_15", id = "fresh_water",
                hungerRestored = 10f, fieldRestored = Field.MANA, amountRestored = 38f, tier = Tier.I
            )

            object FreshMilk : Food(
                name = "Fresh Milk", buyPrice = 17, sellPrice = 8, spriteName = "food_16", id = "fresh_milk",
                hungerRestored = 10f, fieldRestored = Field.MANA, amountRestored = 50f, tier = Tier.II
            )

            object Mead : Food(
                name = "Mead", buyPrice = 25, sellPrice = 13, spriteName = "food_17", id = "mead",
                hungerRestored = 10f, fieldRestored = Field.MANA, amountRestored = 63f, tier = Tier.III
            )

            object SpringWaterBag : Food(
                name = "Spring Water Bag", buyPrice = 35, sellPrice = 18, spriteName = "food_18", id = "spring_water_bag",
                hungerRestored = 10f, fieldRestored = Field.MANA, amountRestored = 75f, tier = Tier.IV
            )

            object ElementalWater : Food(
                name = "Elemental Water", buyPrice = 35, sellPrice = 18, spriteName = "food_19", id = "elemental_water",
                hungerRestored = 10f, fieldRestored = Field.MANA, amountRestored = 75f, tier = Tier.IV
            )

            object RawMeat : Food(
                name = "Raw Meat", buyPrice = 7, sellPrice = 3, spriteName = "food_00", id = "raw_meat",
                hungerRestored = 15f, fieldRestored = Field.HEALTH, amountRestored = 54f, tier = Tier.I
            )

            object RawChop : Food(
                name = "Raw Chop", buyPrice = 15, sellPrice = 8, spriteName = "food_02", id = "raw_chop",
                hungerRestored = 15f, fieldRestored = Field.HEALTH, amountRestored = 108f, tier = Tier.II
            )

            object RawBoneMeat : Food(
                name = "Raw Bone Meat", buyPrice = 25, sellPrice = 13, spriteName = "food_04", id = "raw_bone_meat",
                hungerRestored = 15f, fieldRestored = Field.HEALTH, amountRestored = 162f, tier = Tier.III
            )

            object RawSteak : Food(
                name = "Raw Steak", buyPrice = 35, sellPrice = 18, spriteName = "food_06", id = "raw_steak",
                hungerRestored = 15f, fieldRestored = Field.HEALTH, amountRestored = 216f, tier = Tier.IV
            )

            object RawHam : Food(
                name = "Raw Ham", buyPrice = 35, sellPrice = 18, spriteName = "food_08", id = "raw_ham",
                hungerRestored = 20f, fieldRestored = Field.HEALTH, amountRestored = 216f, tier = Tier.IV
            )

            // Cooked foods carry hungerRestored 25 (CookedHam 35) and restore more than their raw
            // forms: CookedMeat 122 against RawMeat's 54, CookedSteak 365 against RawSteak's 216,
            // and this 146 against RawFish's 63.
            object CookedFish : Food(
                name = "Cooked Fish", buyPrice = 13, sellPrice = 7, spriteName = "food_20", id = "cooked_fish",
                hungerRestored = 25f, fieldRestored = Field.HEALTH, amountRestored = 146f, tier = Tier.I
            )

            object CookedMeat : Food(
                name = "Cooked Meat", buyPrice = 10, sellPrice = 5, spriteName = "food_01", id = "cooked_meat",
                hungerRestored = 25f, fieldRestored = Field.HEALTH, amountRestored = 122f, tier = Tier.I
            )

            object CookedChop : Food(
                name = "Cooked Chop", buyPrice = 20, sellPrice = 10, spriteName = "food_03", id = "cooked_chop",
                hungerRestored = 25f, fieldRestored = Field.HEALTH, amountRestored = 203f, tier = Tier.II
            )

            object CookedBoneMeat : Food(
                name = "Cooked Bone Meat", buyPrice = 28, sellPrice = 14, spriteName = "food_05", id = "cooked_bone_meat",
                hungerRestored = 25f, fieldRestored = Field.HEALTH, amountRestored = 270f, tier = Tier.III
            )

            object CookedSteak : Food(
                name = "Cooked Steak", buyPrice = 40, sellPrice = 20, spriteName = "food_07", id = "cooked_steak",
                hungerRestored = 25f, fieldRestored = Field.HEALTH, amountRestored = 365f, tier = Tier.IV
            )

            object CookedHam : Food(
                name = "Cooked Ham", buyPrice = 40, sellPrice = 20, spriteName = "food_09", id = "cooked_ham",
                hungerRestored = 35f, fieldRestored = Field.HEALTH, amountRestored = 365f, tier = Tier.IV
            )

            object RawFish : Food(
                name = "Raw Fish", buyPrice = 4, sellPrice = 2, spriteName = "food_11", id = "raw_fish",
                hungerRestored = 15f, fieldRestored = Field.HEALTH, amountRestored = 63f, tier = Tier.I
            )

            object Egg : Food(
                name = "Egg", buyPrice = 5, sellPrice = 2, spriteName = "food_10", id = "egg",
                hungerRestored = 10f, fieldRestored = Field.HEALTH, amountRestored = 45f, tier = Tier.I
            )

            object Carrot : Food(
                name = "Carrot", buyPrice = 5, sellPrice = 2, spriteName = "food_12", id = "carrot",
                hungerRestored = 10f, fieldRestored = Field.HEALTH, amountRestored = 63f, tier = Tier.I
            )

            object Cheese : Food(
                name = "Cheese", buyPrice = 5, sellPrice = 2, spriteName = "food_13", id = "cheese",
                hungerRestored = 10f, fieldRestored = Field.HEALTH, amountRestored = 72f, tier = Tier.I
            )

            object Apple : Food(
                name = "Apple", buyPrice = 5, sellPrice = 2, spriteName = "food_14", id = "apple",
                hungerRestored = 10f, fieldRestored = Field.HEALTH, amountRestored = 72f, tier = Tier.I
            )
        }

        /**
         * The first four arguments go to Consumable positionally, relying on its order name,
         * buyPrice, sellPrice, spriteName; because both prices are Int, swapping them there would
         * still compile and exchange every potion's prices. amountRestored is Int here but Float
         * in Food, so code treating both kinds alike has to convert.
         */
        sealed class Potion(
            name: String,
            buyPrice: Int,
            sellPrice: Int,
            spriteName: String,
            id: String,
            val fieldRestored: Field,
            val amountRestored: Int,
            tier: Tier
        ) : Consumable(name, buyPrice, sellPrice, spriteName, description = "", id = id, tier = tier) {

            /**
             * Health and mana potions pair up per tier with equal amountRestored and sellPrice,
             * but the mana version's buyPrice is roughly three times the health one, 74 against 25
             * here and 159 against 53 at tier II.
             */
            object HealthPotion1 : Potion(
                name = "Health Potion", buyPrice = 25, sellPrice = 12, spriteName = "potion_0",
                id = "health_potion_1", fieldRestored = Field.HEALTH, amountRestored = 200, tier = Tier.I
            )

            object ManaPotion1 : Potion(
                name = "Mana Potion", buyPrice = 74, sellPrice = 12, spriteName = "potion_5",
                id = "mana_potion_1", fieldRestored = Field.MANA, amountRestored = 200, tier = Tier.I
            )

            object HealthPotion2 : Potion(
                name = "Health Potion", buyPrice = 53, sellPrice = 27, spriteName = "potion_1",
                id = "health_potion_2", fieldRestored = Field.HEALTH, amountRestored = 350, tier = Tier.II
            )

            object ManaPotion2 : Potion(
                name = "Mana Potion", buyPrice = 159, sellPrice = 27, spriteName = "potion_6",
                id = "mana_potion_2", fieldRestored = Field.MANA, amountRestored = 350, tier = Tier.II
            )

            object HealthPotion3 : Potion(
                name = "Health Potion", buyPrice = 77, sellPrice = 38, spriteName = "potion_2",
                id = "health_potion_3", fieldRestored = Field.HEALTH, amountRestored = 475, tier = Tier.III
            )

            object ManaPotion3 : Potion(
                name = "Mana Potion", buyPrice = 230, sellPrice = 38, spriteName = "potion_7",
                id = "mana_potion_3", fieldRestored = Field.MANA, amountRestored = 475, tier = Tier.III
            )

            object HealthPotion4 : Potion(
                name = "Health Potion", buyPrice = 109, sellPrice = 55, spriteName = "potion_3",
                id = "health_potion_4", fieldRestored = Field.HEALTH, amountRestored = 650, tier = Tier.IV
            )

            object ManaPotion4 : Potion(
                name = "Mana Potion", buyPrice = 328, sellPrice = 55, spriteName = "potion_8",
                id = "mana_potion_4", fieldRestored = Field.MANA, amountRestored = 650, tier = Tier.IV
            )

            object HealthPotion5 : Potion(
                name = "Health Potion", buyPrice = 109, sellPrice = 55, spriteName = "potion_4",
                id = "health_potion_5", fieldRestored = Field.HEALTH, amountRestored = 650, tier = Tier.IV
            )

            object ManaPotion5 : Potion(
                name = "Mana Potion", buyPrice = 328, sellPrice = 55, spriteName = "potion_9",
                id = "mana_potion_5", fieldRestored = Field.MANA, amountRestored = 650, tier = Tier.IV
            )
        }

        companion object {
            /**
             * Shared by Arrows' stackSize and by ArrowPack's name and description; being const, a
             * change here reaches all three at compile time.
             */
            const val ARROW_PACK_SIZE = 5_000
        }
    }

    /**
     * Drop materials with stackSize 100, empty description and UNCOMMON rarity by default and a
     * required tier. Most entries sell for half the buy price rounded up, for instance buy 7 sells
     * 4 and buy 161 sells 81.
     */
    sealed class RareMaterial(
        override val name: String,
        override val id: String,
        override val buyPrice: Int,
        override val sellPrice: Int,
        override val spriteName: String,
        override val description: String = "",
        override val stackSize: Int = 100,
        val tier: Tier,
        override val rarity: ItemRarity = ItemRarity.UNCOMMON
    ) : Item() {

        object ChickenBeak : RareMaterial(
            name = "Chicken Beak", id = "chicken_beak", buyPrice = 7, sellPrice = 4,
            spriteName = "chicken_beak", tier = Tier.I
        )

        object RabbitPaw : RareMaterial(
            name = "Rabbit Paw", id = "rabbit_paw", buyPrice = 7, sellPrice = 4,
            spriteName = "rabbit_paw", tier = Tier.I
        )

        /**
         * Tier is set per entry rather than derived from price: Aragonit is tier III at 161, while
         * ElementalStone below is tier IV at 71, so sorting by tier does not sort by price.
         */
        object Aragonit : RareMaterial(
            name = "Aragonit", id = "aragonit", buyPrice = 161, sellPrice = 81,
            spriteName = "aragonit", tier = Tier.III
        )

        object RatTail : RareMaterial(
            name = "Rat Tail", id = "rat_tail", buyPrice = 13, sellPrice = 7,
            spriteName = "rat_tail", tier = Tier.I
        )

        object WormMucus : RareMaterial(
            name = "Worm Mucus", id = "worm_mucus", buyPrice = 36, sellPrice = 18,
            spriteName = "worm_mucus", tier = Tier.I
        )

        object SpiderSilk : RareMaterial(
            name = "Spider Silk", id = "spider_silk", buyPrice = 13, sellPrice = 7,
            spriteName = "spider_silk", tier = Tier.I
        )

        object BatWing : RareMaterial(
            name = "Bat Wing", id = "bat_wing", buyPrice = 16, sellPrice = 8,
            spriteName = "bat_wing", tier = Tier.I
        )

        object PigEar : RareMaterial(
            name = "Pig Ear", id = "pig_ear", buyPrice = 15, sellPrice = 8,
            spriteName = "pig_ear", tier = Tier.I
        )

        object CrocodileSkin : RareMaterial(
            name = "Crocodile Skin", id = "crocodile_skin", buyPrice = 18, sellPrice = 9,
            spriteName = "crocodile_skin", tier = Tier.I
        )

        object BearFang : RareMaterial(
            name = "Bear Fang", id = "bear_fang", buyPrice = 32, sellPrice = 16,
            spriteName = "bear_fang", tier = Tier.I
        )

        object WolfFur : RareMaterial(
            name = "Wolf Fur", id = "wolf_fur", buyPrice = 21, sellPrice = 11,
            spriteName = "wolf_fur", tier = Tier.I
        )

        object SnakeFang : RareMaterial(
            name = "Snake Fang", id = "snake_fang", buyPrice = 36, sellPrice = 18,
            spriteName = "snake_fang", tier = Tier.I
        )

        object CyclopeEye : RareMaterial(
            name = "Cyclope Eye", id = "cyclope_eye", buyPrice = 243, sellPrice = 122,
            spriteName = "cyclope_eye", tier = Tier.IV
        )

        object SlimeBall : RareMaterial(
            name = "Slime Ball", id = "slime_ball", buyPrice = 57, sellPrice = 29,
            spriteName = "slime_ball", tier = Tier.I
        )

        object LarvaMucus : RareMaterial(
            name = "Larva Mucus", id = "larva_mucus", buyPrice = 73, sellPrice = 37,
            spriteName = "larva_mucus", tier = Tier.II
        )

        object EggShell : RareMaterial(
            name = "Egg Shell", id = "egg_shell", buyPrice = 12, sellPrice = 6,
            spriteName = "egg_shell", tier = Tier.I
        )

        object ElementalStone : RareMaterial(
            name = "Elemental Stone", id = "elemental_stone", buyPrice = 71, sellPrice = 36,
            spriteName = "elemental_stone", tier = Tier.IV
        )

        object LizardmanTail : RareMaterial(
            name = "Lizardman Tail", id = "lizardman_tail", buyPrice = 149, sellPrice = 75,
            spriteName = "lizardman_tail", tier = Tier.II
        )

        object ZombieBrain : RareMaterial(
            name = "Zombie Brain", id = "zombie_brain", buyPrice = 81, sellPrice = 41,
            spriteName = "zombie_brain", tier = Tier.II
        )

        object BrokenPick : RareMaterial(
            name = "Broken Pick", id = "broken_pick", buyPrice = 143, sellPrice = 72,
            spriteName = "broken_pick", tier = Tier.II
        )

        object CrackedSkull : RareMaterial(
            name = "Cracked Skull", id = "cracked_skull", buyPrice = 149, sellPrice = 75,
            spriteName = "cracked_skull", tier = Tier.II
        )

        object BeholderEye : RareMaterial(
            name = "Beholder Eye", id = "beholder_eye", buyPrice = 170, sellPrice = 85,
            spriteName = "beholder_eye", tier = Tier.III
        )

        object CrabClaws : RareMaterial(
            name = "Crab Claws", id = "crab_claws", buyPrice = 164, sellPrice = 82,
            spriteName = "crab_claws", tier = Tier.III
        )

        object TurtleShell : RareMaterial(
            name = "Turtle Shell", id = "turtle_shell", buyPrice = 63, sellPrice = 32,
            spriteName = "turtle_shell", tier = Tier.II
        )

        object NagaScale : RareMaterial(
            name = "Naga Scale", id = "naga_scale", buyPrice = 259, sellPrice = 130,
            spriteName = "naga_scale", tier = Tier.IV
        )

        object EmptyBottle : RareMaterial(
            name = "Empty Bottle", id = "empty_bottle", buyPrice = 197, sellPrice = 99,
            spriteName = "empty_bottle", tier = Tier.III
        )

        object NagaArmorScraps : RareMaterial(
            name = "Naga Armor Scraps", id = "naga_armor_scraps", buyPrice = 204, sellPrice = 152,
            spriteName = "naga_armor_scraps", tier = Tier.IV
        )

        object BlueJade : RareMaterial(
            name = "Blue Jade", id = "blue_jade", buyPrice = 255, sellPrice = 128,
            spriteName = "blue_jade", tier = Tier.IV
        )

        object BlackBearFur : RareMaterial(
            name = "Black Bear Fur", id = "black_bear_fur", buyPrice = 170, sellPrice = 85,
            spriteName = "black_bear_fur", tier = Tier.III
        )

        object GoatHoof : RareMaterial(
            name = "Goat Hoof", id = "goat_hoof", buyPrice = 170, sellPrice = 85,
            spriteName = "goat_hoof", tier = Tier.III
        )

        object HarpyFeather : RareMaterial(
            name = "Harpy Feather", id = "harpy_feather", buyPrice = 227, sellPrice = 114,
            spriteName = "harpy_feather", tier = Tier.III
        )

        object SalamanderHead : RareMaterial(
            name = "Salamander Head", id = "salamander_head", buyPrice = 243, sellPrice = 122,
            spriteName = "salamander_head", tier = Tier.IV
        )

        object VolcanicLump : RareMaterial(
            name = "Volcanic Lump", id = "volcanic_lump", buyPrice = 243, sellPrice = 122,
            spriteName = "volcanic_lump", tier = Tier.IV
        )

        object DragonkinHorn : RareMaterial(
            name = "Dragonkin Horn", id = "dragonkin_horn", buyPrice = 304, sellPrice = 152,
            spriteName = "dragonkin_horn", tier = Tier.IV
        )

        object DragonClaw : RareMaterial(
            name = "Dragon Claw", id = "dragon_claw", buyPrice = 339, sellPrice = 170,
            spriteName = "dragon_claw", tier = Tier.IV
        )

        object FrogLeaf : RareMaterial(
            name = "Frog Leaf", id = "frog_leaf", buyPrice = 165, sellPrice = 83,
            spriteName = "frog_leaf", tier = Tier.I
        )

        object HydraScale : RareMaterial(
            name = "Hydra Scale", id = "hydra_scale", buyPrice = 364, sellPrice = 182,
            spriteName = "hydra_scale", tier = Tier.IV
        )

        object AligatorEye : RareMaterial(
            name = "Aligator Eye", id = "aligator_eye", buyPrice = 65, sellPrice = 33,
            spriteName = "aligator_eye", tier = Tier.I
        )

        object BoarTusk : RareMaterial(
            name = "Boar Tusk", id = "boar_tusk", buyPrice = 26, sellPrice = 13,
            spriteName = "boar_tusk", tier = Tier.I
        )

        object DragonflyWing : RareMaterial(
            name = "Dragonfly Wing", id = "dragonfly_wing", buyPrice = 93, sellPrice = 47,
            spriteName = "dragonfly_wing", tier = Tier.II
        )

        object BeetleCarapace : RareMaterial(
            name = "Beetle Carapace", id = "beetle_carapace", buyPrice = 37, sellPrice = 19,
            spriteName = "beetle_carapace", tier = Tier.I
        )

        object MineralPiece : RareMaterial(
            name = "Mineral Piece", id = "mineral_piece", buyPrice = 87, sellPrice = 44,
            spriteName = "mineral_piece", tier = Tier.II
        )
    }

    /**
     * Every tier keeps the default name "Armor Reforge Stone", so the four stones share a display
     * name and differ by id, sprite, tier and price. sellPrice is 40 percent of buyPrice with any
     * fraction dropped: 50 gives 20, 235 gives 94, 1115 gives 446.
     */
    sealed class ArmorReforgeStone(
        override val name: String = "Armor Reforge Stone",
        override val buyPrice: Int,
        override val sellPrice: Int,
        override val spriteName: String,
        override val description: String = "",
        override val stackSize: Int = 100,
        override val id: String,
        override val rarity: ItemRarity = ItemRarity.RARE,
        val tier: Tier,
    ) : Item() {

        /**
         * Armor stones take the even sprite indices 0, 2, 4 and 6 and weapon stones the odd ones
         * 1, 3, 5 and 7, so the two families interleave under the reforge_stone_ prefix.
         */
        object ArmorReforgeStoneI : ArmorReforgeStone(
            buyPrice = 50, sellPrice = 20, spriteName = "reforge_stone_0",
            id = "armor_reforge_stone_1", tier = Tier.I
        )

        object ArmorReforgeStoneII : ArmorReforgeStone(
            buyPrice = 235, sellPrice = 94, spriteName = "reforge_stone_2",
            id = "armor_reforge_stone_2", tier = Tier.II
        )

        object ArmorReforgeStoneIII : ArmorReforgeStone(
            buyPrice = 640, sellPrice = 256, spriteName = "reforge_stone_4",
            id = "armor_reforge_stone_3", tier = Tier.III
        )

        object ArmorReforgeStoneIV : ArmorReforgeStone(
            buyPrice = 1115, sellPrice = 446, spriteName = "reforge_stone_6",
            id = "armor_reforge_stone_4", tier = Tier.IV
        )
    }

    /**
     * Mirrors ArmorReforgeStone with its own default name and higher prices at every tier; the 40
     * percent rule holds here as well, with 353 giving 141.2, kept as 141, and 1673 giving 669.
     */
    sealed class WeaponReforgeStone(
        override val name: String = "Weapon Reforge Stone",
        override val buyPrice: Int,
        override val sellPrice: Int,
        override val spriteName: String,
        override val description: String = "",
        override val stackSize: Int = 100,
        override val id: String,
        override val rarity: ItemRarity = ItemRarity.RARE,
        val tier: Tier
    ) : Item() {

        object WeaponReforgeStoneI : WeaponReforgeStone(
            buyPrice = 75, sellPrice = 30, spriteName = "reforge_stone_1",
            id = "weapon_reforge_stone_1", tier = Tier.I
        )

        object WeaponReforgeStoneII : WeaponReforgeStone(
            buyPrice = 353, sellPrice = 141, spriteName = "reforge_stone_3",
            id = "weapon_reforge_stone_2", tier = Tier.II
        )

        object WeaponReforgeStoneIII : WeaponReforgeStone(
            buyPrice = 788, sellPrice = 315, spriteName = "reforge_stone_5",
            id = "weapon_reforge_stone_3", tier = Tier.III
        )

        object WeaponReforgeStoneIV : WeaponReforgeStone(
            buyPrice = 1673, sellPrice = 669, spriteName = "reforge_stone_7",
            id = "weapon_reforge_stone_4", tier = Tier.IV
        )
    }

    /**
     * Gems that pair a bonus field with the socket colour they fit, with tier, field and socket
     * first in the constructor and passed by name in every gem below. Attack, attack speed,
     * critical power and critical chance gems use RedSocket; max health, mana regeneration,
     * defence and health regeneration gems use BlueSocket. Each family repeats the same four buy
     * prices, 13, 45, 99 and 165, and keeps the default stack of 100 and RARE rarity.
     */
    sealed class EnchantingStone(
        val tier: Tier,
        val field: ItemBonusField,
        val socket: ItemSocket,
        override val name: String,
        override val buyPrice: Int,
        override val sellPrice: Int,
        override val spriteName: String,
        override val description: String = "",
        override val stackSize: Int = 100,
        override val id: String,
        override val rarity: ItemRarity = ItemRarity.RARE
    ) : Item() {

        object AttackGemI : EnchantingStone(
            tier = Tier.I, field = ItemBonusField.ATTACK, socket = ItemSocket.RedSocket,
            name = "Attack Gem", buyPrice = 13, sellPrice = 6, spriteName = "enchanter_stone_11",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "attack_gem_1"
        )

        object AttackGemII : EnchantingStone(
            tier = Tier.II, field = ItemBonusField.ATTACK, socket = ItemSocket.RedSocket,
            name = "Attack Gem", buyPrice = 45, sellPrice = 22, spriteName = "enchanter_stone_10",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "attack_gem_2"
        )

        object AttackGemIII : EnchantingStone(
            tier = Tier.III, field = ItemBonusField.ATTACK, socket = ItemSocket.RedSocket,
            name = "Attack Gem", buyPrice = 99, sellPrice = 50, spriteName = "enchanter_stone_09",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "attack_gem_3"
        )

        object AttackGemIV : EnchantingStone(
            tier = Tier.IV, field = ItemBonusField.ATTACK, socket = ItemSocket.RedSocket,
            name = "Attack Gem", buyPrice = 165, sellPrice = 82, spriteName = "enchanter_stone_08",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "attack_gem_4"
        )

        object AttackSpeedGemI : EnchantingStone(
            tier = Tier.I, field = ItemBonusField.ATTACK_SPEED, socket = ItemSocket.RedSocket,
            name = "Attack Speed Gem", buyPrice = 13, sellPrice = 6, spriteName = "enchanter_stone_17",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "attack_speed_gem_1"
        )

        object AttackSpeedGemII : EnchantingStone(
            tier = Tier.II, field = ItemBonusField.ATTACK_SPEED, socket = ItemSocket.RedSocket,
            name = "Attack Speed Gem", buyPrice = 45, sellPrice = 22, spriteName = "enchanter_stone_16",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "attack_speed_gem_2"
        )

        object AttackSpeedGemIII : EnchantingStone(
            tier = Tier.III, field = ItemBonusField.ATTACK_SPEED, socket = ItemSocket.RedSocket,
            name = "Attack Speed Gem", buyPrice = 99, sellPrice = 50, spriteName = "enchanter_stone_15",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "attack_speed_gem_3"
        )

        object AttackSpeedGemIV : EnchantingStone(
            tier = Tier.IV, field = ItemBonusField.ATTACK_SPEED, socket = ItemSocket.RedSocket,
            name = "Attack Speed Gem", buyPrice = 165, sellPrice = 82, spriteName = "enchanter_stone_14",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "attack_speed_gem_4"
        )

        object CriticalPowerGemI : EnchantingStone(
            tier = Tier.I, field = ItemBonusField.CRITICAL_POWER, socket = ItemSocket.RedSocket,
            name = "Critical Power Gem", buyPrice = 13, sellPrice = 6, spriteName = "enchanter_stone_23",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "critical_power_gem_1"
        )

        object CriticalPowerGemII : EnchantingStone(
            tier = Tier.II, field = ItemBonusField.CRITICAL_POWER, socket = ItemSocket.RedSocket,
            name = "Critical Power Gem", buyPrice = 45, sellPrice = 22, spriteName = "enchanter_stone_22",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "critical_power_gem_2"
        )

        object CriticalPowerGemIII : EnchantingStone(
            tier = Tier.III, field = ItemBonusField.CRITICAL_POWER, socket = ItemSocket.RedSocket,
            name = "Critical Power Gem", buyPrice = 99, sellPrice = 50, spriteName = "enchanter_stone_21",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "critical_power_gem_3"
        )

        object CriticalPowerGemIV : EnchantingStone(
            tier = Tier.IV, field = ItemBonusField.CRITICAL_POWER, socket = ItemSocket.RedSocket,
            name = "Critical Power Gem", buyPrice = 165, sellPrice = 82, spriteName = "enchanter_stone_20",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "critical_power_gem_4"
        )

        object CriticalChanceGemI : EnchantingStone(
            tier = Tier.I, field = ItemBonusField.CRITICAL_CHANCE, socket = ItemSocket.RedSocket,
            name = "Critical Chance Gem", buyPrice = 13, sellPrice = 6, spriteName = "enchanter_stone_29",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "critical_chance_gem_1"
        )

        object CriticalChanceGemII : EnchantingStone(
            tier = Tier.II, field = ItemBonusField.CRITICAL_CHANCE, socket = ItemSocket.RedSocket,
            name = "Critical Chance Gem", buyPrice = 45, sellPrice = 22, spriteName = "enchanter_stone_28",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "critical_chance_gem_2"
        )

        object CriticalChanceGemIII : EnchantingStone(
            tier = Tier.III, field = ItemBonusField.CRITICAL_CHANCE, socket = ItemSocket.RedSocket,
            name = "Critical Chance Gem", buyPrice = 99, sellPrice = 50, spriteName = "enchanter_stone_27",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "critical_chance_gem_3"
        )

        object CriticalChanceGemIV : EnchantingStone(
            tier = Tier.IV, field = ItemBonusField.CRITICAL_CHANCE, socket = ItemSocket.RedSocket,
            name = "Critical Chance Gem", buyPrice = 165, sellPrice = 82, spriteName = "enchanter_stone_26",
            description = "Can be imbued into item with red socket. Talk with Enchanter.", id = "critical_chance_gem_4"
        )

        /**
         * First blue-socket gem; from here on the description text names the blue socket, so text
         * and socket have to be changed together if a gem moves between colours.
         */
        object MaxHealthGemI : EnchantingStone(
            tier = Tier.I, field = ItemBonusField.MAX_HEALTH, socket = ItemSocket.BlueSocket,
            name = "Max Health Gem", buyPrice = 13, sellPrice = 6, spriteName = "enchanter_stone_41",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "max_health_gem_1"
        )

        object MaxHealthGemII : EnchantingStone(
            tier = Tier.II, field = ItemBonusField.MAX_HEALTH, socket = ItemSocket.BlueSocket,
            name = "Max Health Gem", buyPrice = 45, sellPrice = 22, spriteName = "enchanter_stone_40",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "max_health_gem_2"
        )

        object MaxHealthGemIII : EnchantingStone(
            tier = Tier.III, field = ItemBonusField.MAX_HEALTH, socket = ItemSocket.BlueSocket,
            name = "Max Health Gem", buyPrice = 99, sellPrice = 50, spriteName = "enchanter_stone_39",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "max_health_gem_3"
        )

        object MaxHealthGemIV : EnchantingStone(
            tier = Tier.IV, field = ItemBonusField.MAX_HEALTH, socket = ItemSocket.BlueSocket,
            name = "Max Health Gem", buyPrice = 165, sellPrice = 82, spriteName = "enchanter_stone_38",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "max_health_gem_4"
        )

        object ManaRegenerationGemI : EnchantingStone(
            tier = Tier.I, field = ItemBonusField.MANA_REGENERATION, socket = ItemSocket.BlueSocket,
            name = "Mana Regeneration Gem", buyPrice = 13, sellPrice = 6, spriteName = "enchanter_stone_47",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "mana_regeneration_gem_1"
        )

        object ManaRegenerationGemII : EnchantingStone(
            tier = Tier.II, field = ItemBonusField.MANA_REGENERATION, socket = ItemSocket.BlueSocket,
            name = "Mana Regeneration Gem", buyPrice = 45, sellPrice = 22, spriteName = "enchanter_stone_46",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "mana_regeneration_gem_2"
        )

        object ManaRegenerationGemIII : EnchantingStone(
            tier = Tier.III, field = ItemBonusField.MANA_REGENERATION, socket = ItemSocket.BlueSocket,
            name = "Mana Regeneration Gem", buyPrice = 99, sellPrice = 50, spriteName = "enchanter_stone_45",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "mana_regeneration_gem_3"
        )

        object ManaRegenerationGemIV : EnchantingStone(
            tier = Tier.IV, field = ItemBonusField.MANA_REGENERATION, socket = ItemSocket.BlueSocket,
            name = "Mana Regeneration Gem", buyPrice = 165, sellPrice = 82, spriteName = "enchanter_stone_44",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "mana_regeneration_gem_4"
        )

        /**
         * The field is ItemBonusField.DEFENCE while name and id spell Defense, so lookups by id
         * use defense_gem_1 to defense_gem_4.
         */
        object DefenseGemI : EnchantingStone(
            tier = Tier.I, field = ItemBonusField.DEFENCE, socket = ItemSocket.BlueSocket,
            name = "Defense Gem", buyPrice = 13, sellPrice = 6, spriteName = "enchanter_stone_67",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "defense_gem_1"
        )

        object DefenseGemII : EnchantingStone(
            tier = Tier.II, field = ItemBonusField.DEFENCE, socket = ItemSocket.BlueSocket,
            name = "Defense Gem", buyPrice = 45, sellPrice = 22, spriteName = "enchanter_stone_66",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "defense_gem_2"
        )

        object DefenseGemIII : EnchantingStone(
            tier = Tier.III, field = ItemBonusField.DEFENCE, socket = ItemSocket.BlueSocket,
            name = "Defense Gem", buyPrice = 99, sellPrice = 50, spriteName = "enchanter_stone_65",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "defense_gem_3"
        )

        object DefenseGemIV : EnchantingStone(
            tier = Tier.IV, field = ItemBonusField.DEFENCE, socket = ItemSocket.BlueSocket,
            name = "Defense Gem", buyPrice = 165, sellPrice = 82, spriteName = "enchanter_stone_64",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "defense_gem_4"
        )

        object HealthRegenerationGemI : EnchantingStone(
            tier = Tier.I, field = ItemBonusField.HEALTH_REGENERATION, socket = ItemSocket.BlueSocket,
            name = "Health Regeneration Gem", buyPrice = 13, sellPrice = 6, spriteName = "enchanter_stone_59",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "health_regeneration_gem_1"
        )

        object HealthRegenerationGemII : EnchantingStone(
            tier = Tier.II, field = ItemBonusField.HEALTH_REGENERATION, socket = ItemSocket.BlueSocket,
            name = "Health Regeneration Gem", buyPrice = 45, sellPrice = 22, spriteName = "enchanter_stone_58",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "health_regeneration_gem_2"
        )

        object HealthRegenerationGemIII : EnchantingStone(
            tier = Tier.III, field = ItemBonusField.HEALTH_REGENERATION, socket = ItemSocket.BlueSocket,
            name = "Health Regeneration Gem", buyPrice = 99, sellPrice = 50, spriteName = "enchanter_stone_57",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "health_regeneration_gem_3"
        )

        object HealthRegenerationGemIV : EnchantingStone(
            tier = Tier.IV, field = ItemBonusField.HEALTH_REGENERATION, socket = ItemSocket.BlueSocket,
            name = "Health Regeneration Gem", buyPrice = 165, sellPrice = 82, spriteName = "enchanter_stone_56",
            description = "Can be imbued into item with blue socket. Talk with Enchanter.", id = "health_regeneration_gem_4"
        )

        private companion object {
            @Deprecated("")
            const val RED_STONE_DESCRIPTION = "Can be imbued into item with red socket. Talk with Enchanter."

            @Deprecated("")
            const val BLUE_STONE_DESCRIPTION = "Can be imbued into item with blue socket. Talk with Enchanter."
        }
    }
}
