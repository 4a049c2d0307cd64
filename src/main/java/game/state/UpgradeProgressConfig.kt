package game.state

/** The progress popup of an upgrade window: title, hammer animation, success and failure texts. */
typealias UpgradeProgressConfig = ReforgeDialog
