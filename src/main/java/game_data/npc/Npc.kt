/*
 * Defines the fixed roster of non-player characters as a sealed hierarchy of singleton objects,
 * each holding combat stats, an appearance and, for characters, a map position. Npc declares the
 * stat contract; Character and Monster fill it through constructor parameters with defaults, and
 * the nested sealed role classes fix role-wide values before forwarding everything to Character.
 * Every concrete NPC shown is an `object`, so each exists once, is built when first accessed and
 * holds only `val`s that never change afterwards. Because every level is sealed, a `when` over
 * these types can be checked for exhaustiveness.
 */
package game_data.npc

import game_data.definitions.TeleporterLocation
import game_data.item.ArcBow
import game_data.item.BeholderStaffOfLight
import game_data.item.BroadSword
import game_data.item.BronzeHelmet
import game_data.item.Buckler
import game_data.item.ClothRobe
import game_data.item.EbonBow
import game_data.item.EnchantedStaffOfFire
import game_data.item.EnchantedStaffOfLight
import game_data.item.FireImbuedStaff
import game_data.item.FireStick
import game_data.item.GuardsSword
import game_data.item.IronArmor
import game_data.item.IronSword
import game_data.item.Item
import game_data.item.Knife
import game_data.item.LeatherArmor
import game_data.item.LeatherBoots
import game_data.item.LeatherHelmet
import game_data.item.LightAdeptStaff
import game_data.item.OakBow
import game_data.item.SilkTunic
import game_data.item.SquireSword
import game_data.item.StaffOfBeholder
import game_data.item.StaffOfFire
import game_data.item.StaffOfLight
import game_data.item.SteelHelmet
import game_data.item.WoodenBow
import game_data.item.WoodenShield
import game_data.item.WoolBoots
import game_data.item.WoolShirt
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.position.ServerPosition

/**
 * The suppression only silences the class-naming and unused-symbol inspections for the whole
 * hierarchy; it has no effect at runtime.
 */
@Suppress("ClassName", "unused")
sealed class Npc {
    /**
     * Every stat below is abstract, so each subclass must supply it, here always by overriding it
     * in a constructor parameter.
     */
    abstract val accuracy: Int
    abstract val appearance: Appearance
    /**
     * Nullable because an NPC may have no attack particle; both Character and Monster default it
     * to null.
     */
    abstract val attackParticle: String?
    abstract val attackSpeed: Float
    abstract val criticalChance: Float
    abstract val criticalDamage: Float
    abstract val damage: Int
    abstract val defence: Int
    abstract val evasion: Int
    abstract val health: Int
    abstract val healthRegeneration: Float
    abstract val id: String
    abstract val name: String
    /**
     * Given in seconds, as the name says; both branches default it to 45.
     */
    abstract val respawnTimeSec: Int
    abstract val speed: Float
    abstract val title: String

    /**
     * Parameter order matters: the role subclasses and Thesgrear pass position, name, title,
     * appearance, speed, id, health, defence and damage positionally, so reordering these
     * parameters silently swaps values. Omitted stats default to 100 health, 0 defence and 0
     * damage, which is what Elf, Enchanter and Blacksmith get.
     */
    sealed class Character(
        val position: ServerPosition,
        override val name: String,
        override val title: String,
        override val appearance: Appearance,
        override val speed: Float,
        override val id: String,
        override val health: Int = 100,
        override val defence: Int = 0,
        override val damage: Int = 0,
        override val attackSpeed: Float = 1f,
        override val criticalChance: Float = 0.15f,
        override val criticalDamage: Float = 1.5f,
        override val evasion: Int = 80,
        override val accuracy: Int = 80,
        override val attackParticle: String? = null,
        override val respawnTimeSec: Int = 45,
        override val healthRegeneration: Float = 0.2f
    ) : Npc() {

        /**
         * Passed positionally, 1000, 300 and 100 land on health, defence and damage, while speed
         * stays at 1f instead of the 2f every role class uses.
         */
        object Thesgrear: Character(ServerPosition(79, 140, 0), "Thesgrear", "Warehouse",
            Appearance.Character("2", -810646529, -1518251009, 709613567, 493425919, -2125850113), 1f, "thesgrear",
            1000, 300, 100)
        /**
         * Takes its parameters in a different order from Character (items first, title before
         * position) and reorders them when forwarding, so an entry must follow this class's order.
         * Every shop gets speed 2f, 1000 health, 300 defence and 100 damage.
         */
        sealed class Shop(
            val items: List<Item>,
            title: String,
            position: ServerPosition,
            name: String,
            id: String,
            appearance: Appearance,
        ) : Character(position, name, title, appearance, 2f, id, 1000, 300, 100) {
            /**
             * Items are listed as shared item objects, so a stock list holds references and
             * defines no per-shop variants.
             */
            object Eqrax : Shop(listOf(Item.Consumable.Potion.ManaPotion1, Item.Consumable.Potion.HealthPotion1,
                Item.Consumable.Potion.ManaPotion2, Item.Consumable.Potion.HealthPotion2,
                Item.Consumable.Potion.ManaPotion3, Item.Consumable.Potion.HealthPotion3,
                Item.Consumable.Potion.ManaPotion4, Item.Consumable.Potion.HealthPotion4,
                Item.Consumable.TownPortalScroll, Item.Torch), "Grocer",
                ServerPosition(100, 160, 0), "Eqrax", "eqrax",
                Appearance.Character("4", -492467714, 1465341950, -2128166658, -2128166658, 493425918)
            )
            object Hagmar : Shop(listOf(Item.Consumable.Food.Egg, Item.Consumable.Food.CookedMeat,
                Item.Consumable.Food.CookedFish, Item.Consumable.Food.CookedChop, Item.Consumable.Food.CookedBoneMeat,
                Item.Consumable.Food.CookedSteak, Item.Consumable.Food.FreshWater, Item.Consumable.Food.FreshMilk,
                Item.Consumable.Food.Mead, Item.Consumable.Food.SpringWaterBag, Item.Consumable.ArrowPack), "Inkeeper",
                ServerPosition(91, 151, 0), "Hagmar", "harmar",
                Appearance.Character("0", -810646529, -1518251009, -1390205953, 493425919, -2125850113)
            )
            /**
             * Weapons and armour are stocked only in their `Common` variant.
             */
            object Kirnok : Shop(listOf(Knife.Common, SquireSword.Common, IronSword.Common,
                BroadSword.Common, GuardsSword.Common, FireStick.Common, StaffOfFire.Common,
                EnchantedStaffOfFire.Common, StaffOfBeholder.Common, FireImbuedStaff.Common,
                LightAdeptStaff.Common, StaffOfLight.Common, EnchantedStaffOfLight.Common,
                BeholderStaffOfLight.Common, ArcBow.Common, WoodenBow.Common, EbonBow.Common, OakBow.Common),
                "Weaponsmith", ServerPosition(72, 151, 0), "Kirnok", "kirnok",
                Appearance.Character("0", -810646529, -1518251009, 709613567, 493425919, -2125850113)
            )
            object Holgac : Shop(listOf(WoolShirt.Common, ClothRobe.Common, LeatherArmor.Common,
                SilkTunic.Common, IronArmor.Common, LeatherHelmet.Common, BronzeHelmet.Common,
                SteelHelmet.Common, WoolBoots.Common, LeatherBoots.Common, Buckler.Common, WoodenShield.Common),
                "Armorer", ServerPosition(103, 168, 0), "Holgac", "holgac",
                Appearance.Character("0", -810646529, -1518251009, 709613567, 493425919, -2125850113)
            )
        }

        /**
         * Like Shop, this reorders its arguments before forwarding and fixes the same speed and
         * combat stats for every teleporter.
         */
        sealed class Teleporter(
            val locations: List<TeleporterLocation>,
            title: String,
            position: ServerPosition,
            name: String,
            id: String,
            appearance: Appearance
        ) : Character(position, name, title, appearance, 2f, id, 1000, 300, 100) {
            /**
             * Each destination pairs a target position with a display name and an integer that
             * rises from 0 to 1500 across this list.
             */
            object Selma : Teleporter(listOf(
                TeleporterLocation(ServerPosition(-120, -32, 0), "Colosseum", 0),
                TeleporterLocation(ServerPosition(136, 82, 0), "Cursed Cemetery", 300),
                TeleporterLocation(ServerPosition(193, 187, 0), "Eastern Shore", 700),
                TeleporterLocation(ServerPosition(281, 23, 0), "Lizardman Camp", 1000),
                TeleporterLocation(ServerPosition(49, 97, 0), "Volcano Foundation", 1500)
                ), "Gatekeeper", ServerPosition(102, 147, 0), "Selma", "selma",
                Appearance.Sprite("character_selma")
            )
            /**
             * All three destinations here pass 0 as the third argument.
             */
            object Dolson : Teleporter(listOf(
                TeleporterLocation(ServerPosition(-94, -58, 0), "Colosseum (bottom room)", 0),
                TeleporterLocation(ServerPosition(-94, -4, 0), "Colosseum (top room)", 0),
                TeleporterLocation(ServerPosition(100, 147, 0), "Town Square", 0)
            ), "Colosseum Manager", ServerPosition(-120, -30, 0), "Dolson", "dolson",
                Appearance.Character("0", -810646529, -1518251009, 709613567, 493425919, -2125850113))
        }

        /**
         * Because the first parameter has a default and the ones after it do not, an entry that
         * keeps the default must name its arguments, as Ilielm does, while one that supplies its
         * own lines can pass everything positionally, as Hana does.
         */
        sealed class Message(
            val messages: List<String> = baseMessages,
            title: String,
            position: ServerPosition,
            name: String,
            id: String,
            appearance: Appearance,
        ) : Character(position, name, title, appearance, 2f, id, 1000, 300, 100) {
            /**
             * Named arguments leave `messages` at its default, so this NPC speaks the shared base
             * lines.
             */
            object Ilielm : Message(title = "Wizard", position = ServerPosition(111, 151, 2),
                id = "ilielm", name = "Ilielm", appearance = Appearance.Character("0", -810646529,
                    -1518251009, 709613567, 493425919, -2125850113))
            object Tesair : Message(title = "Hunter", position = ServerPosition(75, 171, 0),
                id = "tesair", name = "Tesair", appearance = Appearance.Character("0", -810646529,
                    -1518251009, 709613567, 493425919, -2125850113))
            object Daignil : Message(title = "Priest", position = ServerPosition(93, 131, 0),
                id = "daignil", name = "Daignil", appearance = Appearance.Character("0", -810646529,
                    -1518251009, 709613567, 493425919, -2125850113))
            object Verof : Message(title = "Warrior", position = ServerPosition(110, 168, 0),
                id = "verof", name = "Verof", appearance = Appearance.Character("0", -810646529,
                    -1518251009, 709613567, 493425919, -2125850113))
            object Sastrac : Message(title = "Tanner", position = ServerPosition(93, 160, 0),
                id = "sastrac", name = "Sastrac", appearance = Appearance.Character("0", -810646529,
                    -1518251009, 709613567, 493425919, -2125850113))
            object Heivilt : Message(title = "Tailor", position = ServerPosition(80, 132, 0),
                id = "heivilt", name = "Heivilt", appearance = Appearance.Character("0", -810646529,
                    -1518251009, 709613567, 493425919, -2125850113))
            /**
             * Supplies its own lines and an empty title, so the shared lines are not used here.
             */
            object Hana : Message(listOf("Meow", "Purr", "Prrraawww...", "Prrrrr...", "Mrrowow"), "",
                ServerPosition(90, 146, 0), "Hana", "hana", Appearance.Sprite("CAT"))
            /**
             * The default argument above reads this list when each message NPC is built, which
             * loads the companion first, so the list is ready by the time any subclass needs it.
             */
            companion object {
                // Shared by Message and Guard defaults; every NPC that omits `messages` holds a
                // reference to this same list.
                val baseMessages = listOf("Hi", "Hello!", "Welcome", "Do you need something?", "Yes?")
            }
        }

        /**
         * Quest NPCs add no data of their own beyond the fixed role stats passed to Character.
         */
        sealed class Quest(
            title: String,
            position: ServerPosition,
            name: String,
            id: String,
            appearance: Appearance
        ) : Character(position, name, title, appearance, 2f, id, 1000, 300, 100) {
            object Throdure : Quest("Royal Alchemist", ServerPosition(88, 149, 0),
                "Throdure", "throdure", Appearance.Character("4", -627016961, -1166337,
                    -1390205953, 1465341951, -1600085761))
            object Thomas : Quest("Collector", ServerPosition(-3, 186, 0),
                "Thomas", "thomas", Appearance.Character("3", -340158209, 493425919,
                    -2125850113, 493425919, 1465341951))
            object Patrick : Quest("Traveler", ServerPosition(19, 187, 0),
                "Patrick", "patrick", Appearance.Character("0", -810646529, -1518251009,
                    709613567, 493425919, -2125850113))
        }

        /**
         * Unlike Message, `messages` comes last here, so guards can be declared positionally and
         * still keep the default; the title is fixed to "Guard" for all of them.
         */
        sealed class Guard(
            position: ServerPosition,
            name: String,
            id: String,
            appearance: Appearance,
            val messages: List<String> = Message.baseMessages,
        ) : Character(position, name, "Guard", appearance, 2f, id, health = 1000, defence = 300, damage = 100) {
            /**
             * All four guards share the same appearance arguments and differ only in position,
             * name and id.
             */
            object Goras : Guard(ServerPosition(69, 144, 0), "Goras", "goras", Appearance.Character("0", -1503110658, -1166338, 493425918,
                -2125850114, -1567702018))
            object Gromer : Guard(ServerPosition(119, 161, 0), "Gromer", "gromer", Appearance.Character("0", -1503110658, -1166338, 493425918,
                    -2125850114, -1567702018))
            object Baelldumm : Guard(ServerPosition(66, 156, 0), "Baelldumm", "baelldumm", Appearance.Character("0", -1503110658, -1166338, 493425918,
                    -2125850114, -1567702018))
            object Revell : Guard(ServerPosition(99, 187, 0), "Revell", "revell", Appearance.Character("0", -1503110658, -1166338, 493425918,
                    -2125850114, -1567702018))
        }

        /**
         * Relies on every Character default, so it gets 100 health, 0 defence and 0 damage and
         * moves at 1f.
         */
        object Elf : Character(ServerPosition(97, 147, 0), "Elf", "Santa's Helper", Appearance.Sprite("elf_claus"), 1f, "elf_santas_helper")

        /**
         * Passes no combat stats, so enchanters keep Character's weaker defaults, unlike Shop,
         * Quest and Guard.
         */
        sealed class Enchanter(
            position: ServerPosition,
            name: String,
            id: String,
            appearance: Appearance
        ) : Character(position, name, "Enchanter", appearance, 2f, id) {
            object Griman : Enchanter(ServerPosition(84, 162, 1), "Griman", "griman",
                Appearance.Sprite("character_griman"))
        }

        /**
         * Like Enchanter, it fixes only the title and speed and inherits the default combat stats.
         */
        sealed class Blacksmith(
            position: ServerPosition,
            name: String,
            id: String,
            appearance: Appearance
        ) : Character(position, name, "Blacksmith", appearance, 2f, id) {
            /**
             * Uses the same appearance arguments as several shop, message and quest NPCs.
             */
            object Niamill : Blacksmith(ServerPosition(106, 139, 0), "Niamill", "niamill",
                Appearance.Character("0", -810646529, -1518251009, 709613567, 493425919, -2125850113))
        }
    }

    /**
     * Health, defence and damage have no defaults here, so every monster must state them. Speed's
     * default reads `level`, which works because defaults are evaluated in parameter order: level
     * 50 gives 2.4 + 0.05 = 2.45, level 0 gives 2.4. Health regeneration defaults to 2f, ten times
     * Character's 0.2f.
     */
    sealed class Monster(
        val behavior: Behavior,
        val experience: Int,
        val mapId: MapId,
        val level: Int,
        val dropList: List<MonsterDrop>,
        val isBoss: Boolean,
        val range: Float,
        override val id: String,
        override val name: String,
        override val appearance: Appearance,
        override val health: Int,
        override val defence: Int,
        override val damage: Int,
        override val speed: Float = 2.4f + level * 0.001f,
        override val attackSpeed: Float = 1f,
        override val criticalChance: Float = 0.15f,
        override val criticalDamage: Float = 1.5f,
        override val evasion: Int = 80,
        override val accuracy: Int = 80,
        override val attackParticle: String? = null,
        override val title: String = "",
        override val respawnTimeSec: Int = 45,
        override val healthRegeneration: Float = 2f
    ): Npc() {

        /**
         * Shared range values; the ranged value is three times the melee value.
         */
        companion object {
            const val MELEE_RANGE = 1.5f
            const val RANGED_MONSTER_RANGE = 4.5f
        }
    }
}
