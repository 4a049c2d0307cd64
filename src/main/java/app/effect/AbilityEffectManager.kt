/*
 * Keeps one ordered list of ability effects, fills it through the add methods, advances it each
 * frame through update or updateFollowing, and draws it through a layer renderer hooked into the
 * injected effect layer. The add methods pick resource files from LoadingScreen's world or
 * inventory resources. Each prepares a pooled ProjectileEffect, a pooled RopeEffect or an object
 * from LoadCallback.get(), then puts it in the list. registerRenderer must run before anything is
 * drawn, and the renderer disposes, releases and removes each effect once it reports finished.
 * updateFollowing also stores the walker's facing, which decides on which layer pass the effects
 * are drawn.
 */
package app.effect

import app.character.render.Creature
import app.client.pathing.PlayerMovement
import app.core2.LoadingScreen
import com.badlogic.gdx.graphics.g2d.Batch
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import position.PlayerPosition
import tilemap.render.EffectLayer
import tilemap.render.LayerRenderer
import tilemap.render.MapRenderer
import kotlin.random.Random

class AbilityEffectManager : KoinComponent {
    private val effectLayer : EffectLayer by inject()
    private val random = Random.Default
    /**
     * Drawing runs from the last entry to the first, so index 0 is drawn last and ends up on top.
     */
    private val effects = mutableListOf<AbilityEffect>()

    /**
     * Copied from the walker's position a by updateFollowing, and it stays 0 until that runs; the
     * renderer draws only on the pass whose layers argument equals it.
     */
    private var facing = 0

    /**
     * Can add two effects for one ability: a general one whenever findAbilityEffect has a file,
     * and, for POINT or CREATURE targets, a projectile built from the projectile and explosion
     * files. lambda configures only the projectile, giving it its target or end point.
     */
    private fun addAbilityEffect(ability: AbilityData, lambda: ProjectileEffect.() -> Unit) {
        val effect = LoadingScreen.worldResources.findAbilityEffect(ability.name)
        if (effect != null) {
            val actor = LoadCallback.get()
            actor.load(effect)
            effects += actor
        }
        if (ability.target == TargetType.POINT || ability.target == TargetType.CREATURE) {
            val primaryEffect = LoadingScreen.worldResources.projectileFile(ability.name)
            val explosionEffect = LoadingScreen.worldResources.findExplosionParticle(ability.name)
            // With neither file there is no projectile, but the general effect above, if any, has
            // already been added.
            if (primaryEffect == null && explosionEffect == null) {
                return
            }
            val actor = ProjectileEffect.obtain()
            // An explosion file takes precedence, and primaryEffect may be null here; the
            // projectile then skips its flight and explodes at the destination.
            if (explosionEffect != null) {
                actor.loadWithExplosion(primaryEffect, explosionEffect)
            } else if (primaryEffect != null) {
                actor.load(primaryEffect)
            }

            lambda.invoke(actor)
            effects += actor
        }
    }

    fun addCreatureEffect(ability: AbilityData, target: Creature) {
        addAbilityEffect(ability) {
            setTarget(target)
        }
    }

    fun addPositionEffect(ability: AbilityData, position: PlayerPosition) {
        addAbilityEffect(ability) {
            setEndPosition(position)
        }
    }

    fun addSelfEffect(position: PlayerPosition) {
        val effect = LoadingScreen.worldResources.findSelfEffect()
        val actor = LoadCallback.get()
        actor.load(effect)
        actor.setPosition(position)
        actor.setDuration(60f)
        effects += actor
    }

    fun addItemEffect(position: PlayerPosition, itemName: String?) {
        // Nothing is added if itemName is null.
        val effect = itemName?.let { LoadingScreen.inventoryResources.getParticleFile(it) }
        if (effect != null) {
            val actor = ProjectileEffect.obtain()
            actor.load(effect)
            actor.setEndPosition(position)
            effects += actor
        }
    }

    fun addIdleEffect() {
        val actor = LoadCallback.get()
        actor.load(LoadingScreen.worldResources.idleFile())
        effects += actor
    }

    fun clearEffects() {
        effects.clear()
    }

    fun addDiceEffect(findValue: Int, targetPosition: PlayerPosition?) {
        val effect = LoadingScreen.worldResources.findDiceEffect()
        val actor = LoadCallback.get()
        actor.load(effect)
        actor.setPosition(targetPosition)
        // Texture names are zero-based: a findValue of 6 selects dice_5.png.
        actor.setTextureName("dice_${findValue - 1}.png")
        // Inserted at the front rather than appended, so the renderer's reverse loop draws it
        // after all the others.
        effects.add(0, actor)
    }

    private val layerRenderer = object : LayerRenderer {
        override fun render(batch: Batch, layers: Int, layer: MapRenderer.RenderLayer, x: Float, y: Float, z: Float) {
            if (effects.size > 0) {
                if (layer == MapRenderer.RenderLayer.EFFECTS && facing == layers) {
                    // Walks backwards so that removeAt(i) only shifts entries already visited; a
                    // forward walk would skip the entry after each removal.
                    var i = effects.size - 1
                    while (i >= 0) {
                        val effect = effects[i]
                        effect.draw(batch)
                        // A finished effect is still drawn on this pass, then disposed, and
                        // release() hands pooled effects back to their pool, so the same object
                        // may be obtained again later.
                        if (effect.isFinished) {
                            effect.dispose()
                            effect.release()
                            effects.removeAt(i)
                        }
                        i--
                    }
                }
            }
        }
    }

    /**
     * Disposes every effect, empties the list and unhooks the renderer; registerRenderer must run
     * again before anything is drawn.
     */
    fun disposeEffects() {
        for (effect in effects) {
            effect.dispose()
        }
        effects.clear()
        effectLayer.removeRenderer(layerRenderer)
    }

    fun addRopeEffect(target: Creature, duration: Float) {
        val effect = RopeEffect.obtain()
        effect.attach(target, duration)
        effects += effect
    }

    fun addExplosionEffect(position: PlayerPosition) {
        val actor = ProjectileEffect.obtain()
        // This local shadows the effects list, hence this.effects below.
        val effects = LoadingScreen.worldResources.explosionPair()
        actor.loadWithExplosion(effects.first, effects.second)
        // The end point is jittered by up to one tile either way in x and lies 3 to 5 tiles higher
        // in y: for position (10, 10) it lands in [9, 11) by [13, 15).
        actor.setEndPosition(PlayerPosition(
                position.x + random.nextFloat() * 2 - 1,
                position.y + 4 + random.nextFloat() * 2 - 1,
                position.a
        ))
        this.effects += actor
    }

    fun addStatusEffect(name: StatusEffectName, duration: Float) {
        // Returns without adding anything when there is no file for this status effect.
        val statusFile = LoadingScreen.worldResources.statusEffectFile(name) ?: return

        val actor = LoadCallback.get()
        // Tagging the effect with its name is what lets removeStatusEffect find it later.
        actor.setStatusEffect(name)
        actor.load(statusFile)
        actor.setDuration(duration)
        effects.add(actor)
    }

    fun registerRenderer() {
        effectLayer.addRenderer(layerRenderer)
    }

    fun addAmbientEffect() {
        val actor = LoadCallback.get()
        actor.load(LoadingScreen.worldResources.ambientFile())
        effects += actor
    }

    fun addBackgroundEffect() {
        val actor = LoadCallback.get()
        actor.load(LoadingScreen.worldResources.backgroundFile())
        effects += actor
    }

    /**
     * Removes only the first effect whose statusEffect matches, then returns at once, so the index
     * shift from removeAt never matters. RopeEffect reports HOOK, so removing HOOK can remove a
     * rope.
     */
    fun removeStatusEffect(name: StatusEffectName?) {
        if (name == null) {
            return
        }

        for (i in 0 until effects.size) {
            if (effects[i].statusEffect == name) {
                effects[i].dispose()
                effects[i].release()
                effects.removeAt(i)
                return
            }
        }
    }

    fun addAuraEffect(position: PlayerPosition?) {
        val effect = LoadingScreen.worldResources.findAuraEffect()
        val actor = LoadCallback.get()
        actor.load(effect)
        actor.setPosition(position)

        effects += actor
    }

    // The names the creature and ground object code call these by.
    fun addAbilityTarget(ability: AbilityData, target: Creature) = addCreatureEffect(ability, target)

    fun addAbilityAt(ability: AbilityData, position: PlayerPosition) = addPositionEffect(ability, position)

    fun applyHook(target: Creature, duration: Float) = addRopeEffect(target, duration)

    // The weapon's particle flies from this manager's creature to the position.
    fun addAbilityHit(position: PlayerPosition, particleEffect: String?) = addItemEffect(position, particleEffect)

    fun addTeleportEffect(position: PlayerPosition) = addSelfEffect(position)

    fun addFireworkEffect(position: PlayerPosition) = addExplosionEffect(position)

    fun addOwnerEffect(position: PlayerPosition?) = addAuraEffect(position)

    fun updateEffects(deltaTime: Float, walker: PlayerMovement) = updateFollowing(deltaTime, walker)

    /**
     * Passes 0, 0 as the position and leaves facing unchanged. A projectile updated here first
     * starts from 0, 0, and a rope records 0, 0, which its draw treats as having no position.
     */
    fun update(deltaTime : Float) {
        for (i in 0 until effects.size) {
            effects[i].update(deltaTime, 0f, 0f)
        }
    }

    /**
     * Feeds the walker's tile position to every effect. Projectiles use it as their start on their
     * first update, and ropes use it as the fixed end they draw from.
     */
    fun updateFollowing(deltaTime : Float, walker: PlayerMovement) {
        facing = walker.currentPosition.a
        val gridX = walker.currentPosition.x
        val gridY = walker.currentPosition.y
        for (i in 0 until effects.size) {
            effects[i].update(deltaTime, gridX, gridY)
        }
    }
}
