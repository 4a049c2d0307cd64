package app.character.render

import app.core2.WorldScreen
import app.core2.lighting
import app.client.pathing.PlayerMovement
import app.client.pathing.pixelX
import app.client.pathing.pixelY
import app.solvidex.SolviDexLayer
import app.effect.AbilityEffectManager
import app.lighting.LightSource
import positions.PlayerPosition
import app.ui.target.TargetPanel
import com.badlogic.gdx.graphics.Camera
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.math.Vector3
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.CharacterUpdatedSkin
import com.obdafen.pionline.common.packets.LostStatusEffect
import com.obdafen.pionline.common.packets.PacketCharacterData
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.PacketHealthUpdate
import com.obdafen.pionline.common.packets.PacketQuestStateUpdated
import com.obdafen.pionline.common.packets.PacketToyUsed
import com.obdafen.pionline.common.packets.PlayerStatistics
import com.obdafen.pionline.common.packets.utility.CreatureType
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.TeleportMethod
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.quests.QuestState
import com.obdafen.pionline.common.utils.mathematics.getExperienceForLevel
import com.obdafen.pionline.common.utils.pvp.PvPState
import game_data.position.ServerPosition
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tilemap.render.EffectLayer
import tilemap.render.LayerRenderer
import tilemap.render.MapRenderer
import kotlin.math.roundToInt

/**
 * Represents a creature with visual and gameplay information. Manages rendering,
 * movement, and display elements for a creature in the game world.
 */
class Creature : KoinComponent {

    /** Panel showing the creature's name, title and health bar */
    val infoBar: TargetPanel = TargetPanel()

    /** Floating combat text shown above the creature */
    val hud = SolviDexLayer()

    /** The animated creature representation */
    private val renderer: CharacterSprite = CharacterSprite()

    /** Component that handles creature movement */
    val movement = PlayerMovement()

    /** Light source. Shines from creature. */
    private val lightSource: LightSource

    /** The world position of this creature */
    val position: PlayerPosition
        get() = movement.currentPosition

    /** Renderer listener attached to this creature */
    private var layerListener: LayerRenderer? = null

    /** Manages status effects and spell effects */
    private val statusEffects = AbilityEffectManager()

    /** The screen position of this creature for rendering */
    private var screenPosition: Vector3? = null

    /** Scratch vector for projecting world positions to the screen */
    private val restrictedPool = Vector3()

    /**
     * Required experience points to reach next level
     * @return Experience threshold amount
     */
    val requiredExperience: Float
        get() = getExperienceForLevel(level).toFloat()

    /**
     * Informs the creature about a new spell to use
     * @param ability The ability to use
     * @param creature The creature to apply the effect to
     */
    fun useAbility(ability: AbilityData, creature: Creature) {
        statusEffects.addAbilityTarget(ability, creature)
    }

    /**
     * Applies a ability hit effect at a position
     * @param ability Ability to display
     * @param position Position to show effect at
     */
    fun useAbilityAt(ability: AbilityData, position: PlayerPosition) {
        statusEffects.addAbilityAt(ability, position)
    }

    /**
     * Applies a status effect to this creature
     * @param statusEffect Status effect to apply
     * @param owner The source creature of the status effect
     */
    fun applyStatusEffect(statusEffect: PacketGotStatusEffect, owner: Creature?) {
        val effectName = statusEffect.statusEffect
        // Stun blocks movement until onStatusEffectLost receives STUN. The stun is also recorded
        // through the else branch below.
        if (statusEffect.statusEffect == StatusEffectName.STUN) {
            movement.setBlocked(true)
        }
        if (statusEffect.statusEffect == StatusEffectName.HOOK) {
            // A hook without an owner records nothing.
            if (owner != null) {
                statusEffects.applyHook(owner, statusEffect.duration)
            }
        } else {
            statusEffects.addStatusEffect(effectName, statusEffect.duration)
        }
    }

    /**
     * Updates creature properties from character data
     * @param characterData New character data
     */
    fun applyCharacterData(characterData: PacketCharacterData) {
        // Must come first: reviving sets currentHealth to the old maxHealth, and the packet values
        // assigned below then replace it.
        setAlive(characterData.alive)
        movement.setPosition(characterData.position)
        name = characterData.name
        databaseId = characterData.databaseId
        type = characterData.type
        // The speed setter also pushes the value into the movement component.
        speed = characterData.speed
        currentHealth = characterData.currHealth
        maxHealth = characterData.maxHealth
        currentMana = characterData.currMana
        maxMana = characterData.maxMana
        level = characterData.level
        karma = characterData.karma
        title = characterData.title
        experience = characterData.experience
        // A missing pvp state counts as NONE, and a missing light strength as 0.
        infoBar.updatePvpState(characterData.pvpState ?: PvPState.NONE)
        lightSource.setStrength(characterData.lightStrength ?: 0f)
        WorldScreen.lighting.addLight(lightSource)
        renderer.setCharacterData(characterData, movement)
        val layerRenderer =
                object : LayerRenderer {
                    override fun render(
                            batch: Batch,
                            level: Int,
                            layer: MapRenderer.RenderLayer,
                            viewLeft: Float,
                            viewRight: Float,
                            viewBottom: Float
                    ) {
                        val rx = movement.pixelX
                        val ry = movement.pixelY
                        // Draws only on the creature's own map level, with x in [viewLeft,
                        // viewRight) and y in the 16-pixel band starting at viewBottom.
                        if (level == position.level &&
                                        ry >= viewBottom &&
                                        ry < viewBottom + 16.0f &&
                                        rx >= viewLeft &&
                                        rx < viewRight
                        ) {
                            // A living creature draws on the CREATURES layer and a dead one on
                            // CORPSES, so exactly one layer draws it.
                            if (isAlive() && layer == MapRenderer.RenderLayer.CREATURES) {
                                renderer.draw(batch)
                            }
                            if (!isAlive() && layer == MapRenderer.RenderLayer.CORPSES) {
                                renderer.draw(batch)
                            }
                        }
                    }
                }
        layers.addRenderer(layerRenderer)
        // Kept so dispose can unregister the same listener.
        layerListener = layerRenderer
        infoBar.attachTo(WorldScreen.actorGroup)
        infoBar.setNameText(name ?: "")
        infoBar.applyCreatureColor(type)
        // A null title leaves the info bar's title text as it is.
        title?.let { infoBar.setTitleText(it) }
        statusEffects.registerRenderer()
        hud.group = WorldScreen.labelGroup
    }

    /**
     * Updates creature statistics
     * @param statistics Player statistics update data
     */
    fun applyStatistics(statistics: PlayerStatistics) {
        // Health is not part of this update; it arrives through field and health updates.
        // Experience is set directly here, so no gain is shown.
        attack = statistics.attack
        level = statistics.lvl
        currentMana = statistics.currentMana
        maxMana = statistics.maxMana
        regenHealth = statistics.regenHealth
        regenMana = statistics.regenMana
        defence = statistics.defence
        blockChance = statistics.blockChance
        blockDefence = statistics.blockDefence
        experience = statistics.experience
        attackSpeed = statistics.attackSpeed
        criticalChance = statistics.criticalChance
        criticalPower = statistics.criticalPower
        accuracy = statistics.accuracy
        evasion = statistics.evasion
        hunger = statistics.hunger
        pvpKills = statistics.pvpKills
        pkKills = statistics.pkKills
        speed = statistics.speed
        lifeSteal = statistics.lifeSteal
    }

    /** @return Whether the creature is alive */
    fun isAlive(): Boolean {
        return alive
    }

    /** @return Whether creature has a target */
    fun hasTarget(): Boolean {
        return currentTarget != null
    }

    /** Clears all status effects */
    fun clearStatusEffects() {
        statusEffects.clearEffects()
    }

    /**
     * Updates experience value and displays gained amount
     * @param amount New experience value
     */
    private fun updateExperience(amount: Float) {
        // Only a rise is shown, e.g. 120 → 150 shows 30. A drop or an equal value updates
        // silently.
        val gained = amount - experience
        if (gained > 0f) {
            hud.showExperience(gained)
        }
        experience = amount
    }

    /** @param element New skin appearance details */
    fun applySkinUpdate(element: CharacterUpdatedSkin) {
        renderer.updateSkin(element)
    }

    /** @param packet Quest state information */
    fun onQuestStateUpdated(packet: PacketQuestStateUpdated) {
        // && binds tighter than ||, so AVAILABLE must match the start NPC and READY_TO_TURN_IN
        // must match the turn-in NPC. Everything else shows no icon.
        val state =
                if (packet.questState == QuestState.AVAILABLE &&
                                packet.startNpcId == databaseId ||
                                packet.questState == QuestState.READY_TO_TURN_IN &&
                                        packet.turnInNpcId == databaseId
                ) {
                    packet.questState
                } else {
                    QuestState.NONE
                }
        infoBar.updateQuestIcon(state)
    }

    /** @param element Lost status effect details */
    fun onStatusEffectLost(element: LostStatusEffect) {
        statusEffects.removeStatusEffect(element.name)
        if (element.name == StatusEffectName.STUN) {
            movement.setBlocked(false)
        }
    }

    /** @param alive Whether creature is alive */
    fun setAlive(alive: Boolean) {
        this.alive = alive
        renderer.animated = alive
        infoBar.setHealthBarEnabled(alive)
        lightSource.setEnabled(alive)
        // Dying drops the current path, and reviving refills health to maxHealth. The callback
        // runs after both.
        if (!alive) {
            movement.clearPath(true)
        } else {
            currentHealth = maxHealth
        }
        onAliveChanged(alive)
    }

    /** @param title New title text */
    fun updateTitle(title: String?) {
        this.title = title
        infoBar.setTitleText(title ?: "")
    }

    /**
     * Sets creature's target
     * @param targetCreature New target
     */
    fun setTarget(targetCreature: Creature) {
        currentTarget = targetCreature
    }

    /** Pauses the creature's current movement */
    fun stopMovement() {
        movement.pause()
    }

    /** Clears resources and listeners */
    fun dispose() {
        // Undoes the registrations made in applyCharacterData.
        layerListener?.let { layers.removeRenderer(it) }
        statusEffects.disposeEffects()
        movement.clearPath(true)
        hud.clearTexts()
        infoBar.resetPanel()
        WorldScreen.lighting.removeLight(lightSource)
    }

    fun clearTarget() {
        currentTarget = null
    }

    /**
     * Updates creature attribute from server
     * @param value New field value
     * @param field Field type to update
     * @param particleEffect The hit effect, played at this creature from the source (nullable)
     * @param source Entity that caused the update (nullable)
     * @param level Map level where the update occurred
     */
    fun applyFieldUpdate(
            value: Float,
            field: FieldType,
            particleEffect: String?,
            isCritical: Boolean,
            isMagic: Boolean,
            source: Creature?,
            level: Int
    ) {
        when (field) {
            FieldType.HEALTH -> {
                val cache = value
                // Change in health rounded to a whole number, e.g. new 87.6 against current 100
                // gives -12.
                val damageAmount = Math.round(cache - currentHealth).toFloat()
                // Updates for another map level are ignored entirely, including the stored health.
                if (level == position.level) {
                    hud.showHealthChange(damageAmount, isCritical, isMagic)
                    // A rounded change of zero adds the background effect and a negative one adds
                    // the idle effect. Both also trigger the source's hit effect.
                    val healed = damageAmount == 0.0f
                    val damaged = damageAmount < 0.0f
                    if (damaged) {
                        statusEffects.addIdleEffect()
                    }
                    if (healed) {
                        statusEffects.addBackgroundEffect()
                    }
                    if (healed || damaged) {
                        if (particleEffect != null && source != null) {
                            // The hit effect goes on the source's effect manager but is placed at
                            // this creature's position.
                            source.statusEffects.addAbilityHit(position, particleEffect)
                        }
                    }
                    currentHealth = cache
                }
            }
            FieldType.MAX_HEALTH -> maxHealth = value
            FieldType.MANA -> currentMana = value
            FieldType.MAX_MANA -> maxMana = value
            FieldType.SPEED -> speed = value
            FieldType.ATTACK -> attack = value
            FieldType.DEFENCE -> defence = value
            FieldType.EXPERIENCE -> updateExperience(value)
            FieldType.LIGHT_STRENGTH -> lightSource.setStrength(value)
            FieldType.HUNGER -> hunger = value
            FieldType.HEALTH_REGENERATION -> regenHealth = value
            FieldType.MANA_REGENERATION -> regenMana = value
            FieldType.ATTACK_SPEED -> attackSpeed = value
            FieldType.CRITICAL_CHANCE -> criticalChance = value
            FieldType.CRITICAL_POWER -> criticalPower = value
            FieldType.ACCURACY -> accuracy = value
            FieldType.EVASION -> evasion = value
            FieldType.LIFE_STEAL -> lifeSteal = value
            FieldType.KARMA -> {
                // The difference is taken before overwriting, e.g. 10 → 15 shows +5.
                val iteratorIdx = value - karma
                karma = value
                hud.showKarmaChange(iteratorIdx)
            }
            // Kill counts arrive as floats and are rounded, e.g. 2.6 becomes 3.
            FieldType.PVP_KILLS -> pvpKills = value.roundToInt()
            FieldType.PK_KILLS -> pkKills = value.roundToInt()
            FieldType.BLOCK_CHANCE -> blockChance = value
            FieldType.BLOCK_DEFENCE -> blockDefence = value
            FieldType.SPELL_POWER_BONUS_PERCENT -> spellPowerBonusPercent = value
            else -> {}
        }
    }

    /** Resumes movement after being paused */
    fun resetMovement() {
        movement.resume()
    }

    /**
     * Handles creature teleportation with specific method
     * @param position Target position
     * @param method Teleportation method
     */
    fun handleTeleport(position: ServerPosition, method: TeleportMethod) {
        // A living creature is moved before the teleport effect is queued below. A dead one is
        // moved only in that branch.
        if (alive && method == TeleportMethod.TELEPORT) {
            movement.teleportTo(position)
        }
        when (method) {
            TeleportMethod.PUSH -> {
                // Push and charge add a 0.5 effect and then move to the position. Hook only moves.
                statusEffects.addStatusEffect(StatusEffectName.PUSH, 0.5f)
                movement.moveTo(position)
            }
            TeleportMethod.HOOK -> movement.moveTo(position)
            TeleportMethod.TELEPORT -> {
                statusEffects.addTeleportEffect(PlayerPosition(position))
                movement.teleportTo(position)
            }
            TeleportMethod.CHARGE -> {
                statusEffects.addStatusEffect(StatusEffectName.SPEED_UP, 0.5f)
                movement.moveTo(position)
            }
            else -> {}
        }
    }

    /**
     * Handles toy usage packets
     * @param element Toy usage information
     */
    fun onToyUsed(element: PacketToyUsed) {
        when (element) {
            is PacketToyUsed.PacketDiceUsed -> {
                statusEffects.addDiceEffect(element.numberRolled, position)
            }
            is PacketToyUsed.PacketFireworkUsed -> {
                statusEffects.addFireworkEffect(position)
            }
            else -> {} // Unknown toy type
        }
    }

    /**
     * Updates creature state
     * @param deltaTime Time since last update
     */
    fun update(deltaTime: Float) {
        if (alive) {
            regenerate(deltaTime)
        }
        // Stores the pre-update pixel position. updateScreenPosition offsets this vector in place,
        // so update must run before each of its calls, or x keeps growing by 8.
        restrictedPool.x = movement.pixelX
        restrictedPool.y = movement.pixelY
        movement.update(deltaTime)
        statusEffects.updateEffects(deltaTime, movement)
    }

    /** @param element New health values */
    fun applyHealthUpdate(element: PacketHealthUpdate) {
        // Both fields must be present; a null value throws here.
        currentHealth = element.currHealth!!
        maxHealth = element.maxHealth!!
    }

    /**
     * Regenerates health, mana and manages hunger
     * @param deltaTime Time since last update
     */
    private fun regenerate(deltaTime: Float) {
        // Regeneration runs only while hunger is positive. Hunger drains 0.08 per second, so 100
        // lasts 1250 seconds.
        if (hunger > 0f) {
            if (currentHealth < maxHealth) {
                currentHealth += regenHealth * deltaTime
            }
            if (currentMana < maxMana) {
                currentMana += regenMana * deltaTime
            }
            hunger -= deltaTime * 0.08f
            // Clamped after adding, so a tick can never leave health or mana above their maximum.
            if (currentHealth > maxHealth) {
                currentHealth = maxHealth
            }
            if (currentMana > maxMana) {
                currentMana = maxMana
            }
        } else {
            // Once hunger reaches zero or below, it is pinned at 0 and regeneration stops.
            hunger = 0f
        }
        val nextLevel = requiredExperience
        // At most one level per tick, with the excess carried over, e.g. 130 experience against a
        // 100 threshold leaves 30 and level + 1. Exactly equal does not level up.
        if (experience > nextLevel) {
            experience -= nextLevel
            level++
        }
    }

    /**
     * Calculates screen position for rendering UI elements
     * @param worldCamera Map camera for projection
     * @param stageCamera UI camera for projection
     * @param updateHealth Whether to update health display
     */
    fun updateScreenPosition(worldCamera: Camera, stageCamera: Camera, updateHealth: Boolean) {
        // Position for creature's name and health bar
        restrictedPool.x += 8.0f
        // Name and health bar sit 8 px right of the creature's pixel x and 4 px above its visible
        // height.
        restrictedPool.y = restrictedPool.y + renderer.visibleHeight + 4.0f
        // project writes into the vector passed in and returns it, so screenPosition points at the
        // same Vector3. It must be read before that vector is reassigned.
        screenPosition =
                worldCamera.project(
                        restrictedPool,
                        0.0f,
                        0.0f,
                        stageCamera.viewportWidth,
                        stageCamera.viewportHeight
                )
        infoBar.updateLayout(
                screenPosition!!.x,
                screenPosition!!.y,
                currentHealth,
                maxHealth,
                updateHealth
        )
        // Position for effects like damage text
        restrictedPool.x = movement.pixelX + 8.0f
        restrictedPool.y = movement.pixelY + 8.0f
        screenPosition =
                worldCamera.project(
                        restrictedPool,
                        0.0f,
                        0.0f,
                        stageCamera.viewportWidth,
                        stageCamera.viewportHeight
                )
        hud.update(screenPosition!!.x, screenPosition!!.y, updateHealth)
    }

    /**
     * Compares two creatures for equality based on type and database ID
     * @param other Object to compare with
     * @return Whether the objects represent the same creature
     */
    override fun equals(other: Any?): Boolean {
        // Two instances with the same type and database id count as the same creature.
        return (other is Creature) && other.type == type && other.databaseId == databaseId
    }

    /**
     * Resolved lazily through Koin on first use.
     */
    private val layers: EffectLayer by inject()

    /** Whether the creature is currently alive */
    private var alive: Boolean = false

    /** Callback triggered when creature's alive state changes */
    var onAliveChanged: (Boolean) -> Unit = {}

    /** Unique identifier in the database */
    var databaseId: String = ""
        private set

    val id: String
        get() = databaseId

    /** Creature's current level */
    var level: Int = 0
        private set

    /** Creature's current level */
    val lvl: Int
        get() = level

    /** Creature's current experience points */
    var experience = 0f
        private set

    /** Creature's type classification */
    var type: CreatureType = CreatureType.Monster
        private set

    /** Creature's movement speed, also passed on to the movement component */
    var speed: Float = 0f
        private set(value) {
            // The movement component receives the speed before the field is stored.
            movement.speed.setValue(value)
            field = value
        }

    /** Current mana points */
    var currentMana: Float = 0f
        private set

    /** Maximum mana points */
    var maxMana: Float = 0f
        private set

    /** Mana regenerated per second */
    var regenMana: Float = 0f
        private set

    /** Health regenerated per second */
    var regenHealth: Float = 0f
        private set

    /** Current health points */
    var currentHealth: Float = 0f
        private set

    /** Maximum health points */
    var maxHealth: Float = 0f
        private set

    /** Creature's offensive power */
    var attack: Float = 0f
        private set

    /** Rate at which creature can perform attacks */
    var attackSpeed: Float = 0f
        private set

    /** Creature's defensive power */
    var defence: Float = 0f
        private set

    /** Chance to deal critical damage */
    var criticalChance: Float = 0f
        private set

    /** Multiplier for critical hit damage */
    var criticalPower: Float = 0f
        private set

    /** Accuracy rating for hitting targets */
    var accuracy: Float = 0f
        private set

    /** Ability to avoid incoming attacks */
    var evasion: Float = 0f
        private set

    /** Amount of damage converted to health when dealing damage */
    var lifeSteal: Float = 0f
        private set

    /** Chance to block incoming damage */
    var blockChance: Float = 0f
        private set

    /** Amount of damage blocked when successfully blocking */
    var blockDefence: Float = 0f
        private set

    /** Bonus to spell power in percentage */
    private var spellPowerBonusPercent: Float = 0f

    /** Hunger level, drained while regenerating */
    var hunger = 100f
        private set

    /** Karma points */
    var karma: Float = 0f
        private set

    /** Number of player vs player kills */
    var pvpKills: Int = 0
        private set

    /** Number of player kills */
    var pkKills: Int = 0
        private set

    /** Display name of the creature */
    var name: String? = null
        private set

    /** Title displayed on the info bar */
    var title: String? = null
        private set

    /** Current target creature */
    var currentTarget: Creature? = null
        private set

    /** Current target creature */
    val target: Creature?
        get() = currentTarget

    /** Light source for rendering */
    init {
        // Runs after name is initialised to null, so the light is always labelled "?". Its
        // position is read lazily through the lambda and follows movement. Strength starts at 0
        // until character data arrives.
        lightSource =
                LightSource(
                        0.0f,
                        true,
                        WorldScreen.lighting.rayHandler,
                        name ?: "?",
                ) {
                    position
                }
    }

}
