package app.core

import app.pelrito.GameView
import callbacks.Authorization

/**
 * What a platform launcher hands to GameApp: the view it runs in, the sign-in service, the ad
 * backend and the secret that encrypts the login key.
 */
class PlatformServices(
    val view: GameView,
    val authorization: Authorization,
    val adManager: AdManager,
    val secret: String
)
