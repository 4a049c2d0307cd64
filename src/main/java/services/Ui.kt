package services

import app.core2.LoadingScreen
import app.ui.UiFactory

/**
 * The shared UiFactory, read as services.ui.
 */
val ui: UiFactory get() = LoadingScreen.uiResources
