/*
 * Implements GameView by collecting keyboard listeners in a list, in the order they are
 * registered. Nothing here removes or invokes them.
 */
package platform

import app.pelrito.GameView

/**
 * Created by AndroidLauncher.initBilling and handed to GameApp in the view's place (PlatformServices'
 * first parameter), so it is the game's GameView on Android. It keeps the keyboard listeners;
 * nothing in the launcher reports the on-screen keyboard to it, so they are not called. It offers
 * nothing to buy.
 */
class PurchaseHelper : GameView {
    private val keyboardListeners = mutableListOf<(screenX: Float, screenY: Float) -> Unit>()

    override fun addKeyboardListener(listener: (screenX: Float, screenY: Float) -> Unit) {
        keyboardListeners.add(listener)
    }
}
