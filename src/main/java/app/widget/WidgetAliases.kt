/*
 * Lets app.widget code name DualColorBar and QuantitySelector from app.widgets.
 */
package app.widget

typealias DualColorBar = app.widgets.DualColorBar

typealias QuantitySelector = app.widgets.QuantitySelector
