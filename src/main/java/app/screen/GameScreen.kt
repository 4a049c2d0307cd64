/*
 * Lets app.screen code use AppContext under the name GameScreen.
 */
package app.screen

typealias GameScreen = app.core2.AppContext
