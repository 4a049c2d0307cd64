/*
 * Three selector choices, each carrying the display text shown for it.
 */
package app.ui.settings

enum class VisibilitySetting(val label: String) {
    OFF("Off"),
    IN_COMBAT("In Combat"),
    ON("On")
}
