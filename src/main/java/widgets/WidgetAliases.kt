/*
 * Makes app.widgets.DualColorBar usable from the widgets package under the same name.
 */
package widgets

typealias DualColorBar = app.widgets.DualColorBar
