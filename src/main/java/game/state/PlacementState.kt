/*
 * Enumerates three placement states: item selection, stone selection, and ready.
 */
package game.state

enum class PlacementState {
    ITEM_SELECTION, STONE_SELECTION, READY
}
