// Desktop stand-in for the platform view that a launcher hands to GameApp (on Android the view
// that reports the on-screen keyboard moving the visible area). A desktop window has no on-screen
// keyboard, so nothing ever moves the visible area and the keyboard listeners are never called.
package com.obdafen.pionline.desktop

import app.pelrito.GameView

class DesktopGameView : GameView {

    override fun addKeyboardListener(listener: (screenX: Float, screenY: Float) -> Unit) {
        // No on-screen keyboard on the desktop: there is nothing to report to the listener.
    }
}
