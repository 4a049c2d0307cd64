/*
 * Read-through getters: each access reads GameApp again, so nothing is cached here.
 */
package app.core

import app.pelrito.TooltipTextFormatter
import settings.GameSettings

/**
 * The game-wide texts and settings, as GameApp holds them.
 */
object GlobalRegistry {
    val texts: TooltipTextFormatter get() = GameApp.dictionary

    val settings: GameSettings get() = GameApp.settingsRepository
}
