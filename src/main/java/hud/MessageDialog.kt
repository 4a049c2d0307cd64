/*
 * Makes app.hud.MessageDialog available in the hud package under the same name.
 */
package hud

typealias MessageDialog = app.hud.MessageDialog
