/*
 * Lets app.ui.widget code name DualColorBar without importing app.widgets.
 */
package app.ui.widget

typealias DualColorBar = app.widgets.DualColorBar
