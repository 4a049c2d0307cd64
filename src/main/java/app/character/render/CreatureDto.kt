package app.character.render

/**
 * The player's creature as the stats panel reads it.
 */
typealias CreatureDto = Creature
