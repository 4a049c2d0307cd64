/*
 * Extension properties and one function on the two companions, each reading an existing shared
 * member under another name.
 */
package app.core2

import app.lighting.LightingManager
import app.render.EffectAssets
import com.badlogic.gdx.scenes.scene2d.Group
import world.chunk.MapRegistry

// Other names the world code reads WorldScreen's and LoadingScreen's shared objects by.

val WorldScreen.Companion.lighting: LightingManager get() = lightRenderer

val WorldScreen.Companion.uiGroup: Group get() = actorGroup

/**
 * Created once at file level and shared by every reader; WorldScreen does not hold it.
 */
private val chunkMapRegistry = MapRegistry()

val WorldScreen.Companion.mapRegistry: MapRegistry get() = chunkMapRegistry

// Width of the group the floating texts are placed in.
fun WorldScreen.Companion.viewWidth() = labelGroup.width

val LoadingScreen.Companion.effectAssets: EffectAssets get() = worldResources
