/*
 * Supplies the debug window entry for the tab map, and an empty map unless GameApp.isDebug is set.
 */
package app.hud2

import app.core.GameApp
import app.debug.DebugOverlay
import app.ui.WindowId

fun createDebugMap(debug: DebugOverlay): Map<WindowId, DebugOverlay> {
    return buildDebugMap(debug)
}

private fun buildDebugMap(debug: DebugOverlay): Map<WindowId, DebugOverlay> {
    return if (GameApp.isDebug) mapOf(WindowId.DEBUG to debug) else emptyMap()
}
