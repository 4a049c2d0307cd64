/*
 * The two socket colours an item variant can list.
 */
package game_data.item.utils

enum class ItemSocket {
    BlueSocket, RedSocket
}
