/*
 * Maps UI windows to numbered icon asset names.
 */
package app.ui

enum class WindowId(private val id: Int) {
    INVENTORY(0),
    CHAT(1),
    CHAT_SMALL(2),
    FRIENDS(3),
    ADS(16),
    CUSTOMIZATION(5),
    MENU(6),
    TASKS(7),
    MAP(8),
    CHARACTER(9),
    ITEM_SHOP(10),
    LEADERBOARD(11),
    CLOSE(12),
    CLOSE_SMALL(13),
    SETTINGS(14),
    DEBUG(15),
    SKILLS(17);

    private val iconPrefix = "ui_icon_"
    /**
     * Pads to two digits, so id 5 gives "ui_icon_05" and id 16 gives "ui_icon_16".
     */
    val iconName get() = iconPrefix + id.toString().padStart(2, '0')
}
