/*
 * The nested constants let callers write UiResources.LabelStyle.GREEN for
 * UiFactory.LabelType.GREEN, and each holds that same value.
 */
package app.ui

/** The label types of UiFactory under the names the upgrade window uses. */
object UiResources {
    object LabelStyle {
        val NORMAL = UiFactory.LabelType.NORMAL
        val SLIGHTLY_BIG = UiFactory.LabelType.SLIGHTLY_BIG
        val BIG = UiFactory.LabelType.BIG
        val GREEN = UiFactory.LabelType.GREEN
        val RED = UiFactory.LabelType.RED
        val REFORGE = UiFactory.LabelType.REFORGE
    }
}
