package slots

/** The stage's drag-and-drop controller under the name the game screen registers it by. */
typealias SlotBar = ui.slots.SlotManager
