/*
 * Lets app.ui code name DualColorBar and BaseDialog without importing their packages.
 */
package app.ui

typealias DualColorBar = app.widgets.DualColorBar

typealias BaseDialog = app.ui.widget.BaseDialog
