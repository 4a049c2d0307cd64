/*
 * uiResources is read on each call, so these functions use whatever instance LoadingScreen holds
 * at that time.
 */
package app.ui

import app.core2.LoadingScreen

// Top-level forms of the UiFactory factories, over the shared LoadingScreen.uiResources.

fun createLabel(text: CharSequence, labelStyle: UiFactory.LabelType = UiFactory.LabelType.NORMAL) =
    LoadingScreen.uiResources.createLabel(text, labelStyle)

fun createTextButton(text: String, style: UiFactory.ButtonType = UiFactory.ButtonType.DEFAULT) =
    LoadingScreen.uiResources.createTextButton(text, style)
