/*
 * Lets app.ui.widgets code name ProgressBar2 from app.widgets directly.
 */
package app.ui.widgets

typealias ProgressBar2 = app.widgets.ProgressBar2
