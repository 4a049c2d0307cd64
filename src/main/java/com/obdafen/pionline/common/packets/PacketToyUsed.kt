/*
 * Server packets announcing a toy use: a sealed base holds an optional character id and chat text,
 * and the dice and firework subclasses fill them.
 */
package com.obdafen.pionline.common.packets

sealed class PacketToyUsed(val characterId: String? = null, val chatMessage: String? = null) : ServerPacket {

    class PacketDiceUsed : PacketToyUsed {

        val numberRolled: Int

        constructor() {
            // The no-argument form sets the roll to 0 and leaves both base fields null.
            numberRolled = 0
        }

        /**
         * Builds the chat text from the name and roll, e.g. Bob rolling 4 gives "Player Bob rolled
         * 4 with dice!".
         */
        constructor(numberRolled: Int, characterId: String, characterName: String) : super(characterId, "Player " + characterName + " rolled " + numberRolled + " with dice!") {
            this.numberRolled = numberRolled
        }
    }

    class PacketFireworkUsed : PacketToyUsed {

        constructor()

        constructor(characterId: String) : super(characterId)
    }
}
