/*
 * Extension forms of the UiScale scaling, so 24f.scaleX() equals UiScale.scaleX(24f).
 */
package app.pelrito

// Kept apart from the scaleX(Float)/scaleY(Float) functions of UiScale.kt: on the JVM both forms
// take one float and would clash in one file.

fun Float.scaleX() = UiScale.scaleX(this)

fun Float.scaleY() = UiScale.scaleY(this)
