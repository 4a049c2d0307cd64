/*
 * A debug panel that lists every item and monster in drop-down boxes and sends `add` or `spawn`
 * chat commands to the server. It can also show a monster's stats and drops, and it displays live
 * FPS, ping, player position, mouse and result text. The lists and their label-to-object maps are
 * built once, at construction. Each button looks up its select box's chosen string in the matching
 * map. Callers push readings in through updatePlayerInfo, setMouseLabelText and showResults, which
 * share one StringBuilder.
 */
package app.debug

import app.character.render.GameSession
import app.core.onEnabledClick
import app.core.padAll
import app.core2.LoadingScreen
import app.pelrito.scaleY
import app.pelrito.toGdxArray
import app.hud2.BasePanel
import app.network.ServerConnection
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.chat.ChatChannel
import game_data.item.utils.allItems
import game_data.npc.utils.allMonsters
import kotlin.math.roundToInt

class DebugOverlay : BasePanel() {

    private val fpsLabel: Label = LoadingScreen.uiResources.createLabel("")
    private val mouseLabel: Label = LoadingScreen.uiResources.createLabel("")
    private val playerPosLabel: Label = LoadingScreen.uiResources.createLabel("")
    private val pingLabel: Label = LoadingScreen.uiResources.createLabel("")
    private val resultsLabel: Label = LoadingScreen.uiResources.createLabel("")
    /**
     * Scratch buffer shared by joinValues and updatePlayerInfo; each of them sets its length to
     * zero first, so no text carries over from one label to another.
     */
    private val textBuilder = StringBuilder()

    /**
     * Each key starts with the item's position in allItems.values, so two items with the same name
     * and id still get distinct keys and toMap keeps both; the id is wrapped in a colour markup
     * tag taken from the item's rarity colour.
     */
    private val items = allItems.values.mapIndexed { index, item ->
        val rarityColor = LoadingScreen.uiResources.getItemRarityColor(item.rarity).toString()
        "$index ${item.name} [#${rarityColor}]${item.id}" to item
    }.toMap()
    private val itemSelect = SelectBox<String>(LoadingScreen.uiResources.skin).apply {
        setupSelectBox(this)
        // The box shows exactly the map's keys, so a selected entry is always found again in
        // items.
        this.setItems(this@DebugOverlay.items.keys.toList().toGdxArray())
    }
    /**
     * Monsters are numbered after sorting by level, so index 0 is the lowest level; bosses get an
     * orange *boss* marker at the end of their label.
     */
    private val monsters = allMonsters.values
        .sortedBy { it.level }
        .mapIndexed { index, monster ->
            "$index ${monster.name} (lv.${monster.level}) ${if (monster.isBoss) "[ORANGE]*boss*" else ""}" to monster
        }.toMap()
    private val monsterSelect = SelectBox<String>(LoadingScreen.uiResources.skin).apply {
        setupSelectBox(this)
        this.setItems(monsters.keys.toList().toGdxArray())
    }

    private val addButton = LoadingScreen.uiResources.createTextButton("Add")
    private val showDataButton = LoadingScreen.uiResources.createTextButton("Show Data")
    private val spawnButton = LoadingScreen.uiResources.createTextButton("Spawn")
    private val monsterInfoLabel = LoadingScreen.uiResources.createLabel("")

    init {
        addButton.onEnabledClick {
            (items[itemSelect.selected]!!.let { item -> sendAddCommand(item.id) })
        }
        showDataButton.onEnabledClick {
            (monsters[monsterSelect.selected]!!.let { monster -> showMonsterInfo(monster.name) })
        }
        spawnButton.onEnabledClick {
            (monsters[monsterSelect.selected]!!.let { monster -> sendSpawnCommand(monster.id) })
        }

        val actionsTable = Table()
        val infoTable = Table()

        actionsTable.defaults().left().top().padAll(2f)
        actionsTable.add(itemSelect).width(200f).height(30f.scaleY()).expandX()
        actionsTable.add(addButton).width(80f).height(30f)
        actionsTable.row()
        actionsTable.add(monsterSelect).width(200f).height(30f.scaleY()).expandX()
        actionsTable.add(showDataButton).width(100f).height(30f.scaleY())
        actionsTable.add(spawnButton).width(80f).height(30f.scaleY())
        actionsTable.row()
        // The info label spans the select and first button columns and grows to fill the remaining
        // height for multi-line monster data.
        actionsTable.add(monsterInfoLabel).colspan(2).width(BaseDialog.width / 2).growY()

        infoTable.defaults().left().top()
        infoTable.row()
        infoTable.add(fpsLabel).expandX()
        infoTable.row()
        infoTable.add(pingLabel)
        infoTable.row()
        infoTable.add(playerPosLabel)
        infoTable.row()
        infoTable.add(mouseLabel)
        infoTable.row()
        infoTable.add(resultsLabel)

        // The two columns take two thirds and two sevenths of BaseDialog.width, which leaves about
        // one twenty-first of it for the 5-unit gap.
        add(actionsTable).width(BaseDialog.width / 1.5f).left().top()
        add(infoTable).padLeft(5f).width(BaseDialog.width / 3.5f).left().top()
    }

    /**
     * Receives the item's id from the Add button and sends it as an `add` text command on the
     * command channel.
     */
    private fun sendAddCommand(name: String) {
        ServerConnection.instance.sendChatMessage("add $name", ChatChannel.COMMAND, null)
    }

    private fun showMonsterInfo(name: String) {
        // Looks the monster up again by name and takes the first match, leaving the label
        // unchanged if there is none; each drop line reads as the chance, a dash, then the item
        // name.
        val monster = allMonsters.values.find { it.name == name } ?: return
        monsterInfoLabel.setText("""
            Name: ${monster.name}
            Dmg:${monster.damage} HP:${monster.health} Def:${monster.defence} Exp:${monster.experience}
            Drops:
            ${monster.dropList.joinToString(separator = "\n") { "${it.chance} - ${it.item.name}" }}
        """.trimIndent())
    }

    private fun joinValues(vararg values: Any): String {
        textBuilder.setLength(0)
        values.forEach { textBuilder.append(it) }
        return textBuilder.toString()
    }

    /**
     * Turns off fading scroll bars and pads the list's selection highlight by a scaled 10 units
     * above and below; invalidate makes the box lay out again with the new sizes.
     */
    private fun <T> setupSelectBox(box: SelectBox<T>) {
        box.scrollPane.setFadeScrollBars(false)
        box.list.style.selection.topHeight = 10f.scaleY()
        box.list.style.selection.bottomHeight = 10f.scaleY()
        box.invalidate()
    }

    private fun sendSpawnCommand(name: String) {
        ServerConnection.instance.sendChatMessage("spawn $name", ChatChannel.COMMAND, null)
    }

    fun setMouseLabelText(mouseLabelText: String) {
        this.mouseLabel.setText(mouseLabelText)
    }

    fun updatePlayerInfo(player: GameSession) {
        val pos = player.creature.position
        // The x and y values are rounded to whole numbers while z is printed as it is, so a
        // position of 12.6, 3.2, 1 reads x:13 y:3 z:1.
        playerPosLabel.setText("Player Pos: x:${pos.x.roundToInt()} y:${pos.y.roundToInt()} z:${pos.z}")
        textBuilder.setLength(0)
        textBuilder.append(fpsPrefix).append(Gdx.graphics.framesPerSecond)
        fpsLabel.setText(textBuilder.toString())
        textBuilder.setLength(0)
        textBuilder.append(pingPrefix).append(ServerConnection.instance.client.returnTripTime)
        pingLabel.setText(textBuilder.toString())
    }

    /**
     * Results are only written while the overlay is visible, so a hidden overlay keeps the last
     * text it showed.
     */
    fun showResults(results: String) {
        if(isVisible) {
            resultsLabel.setText(joinValues(results))
        }
    }

    companion object {
        private const val playerPosPrefix = "Player pos: x:"
        private const val yPrefix = " y: "
        private const val zPrefix = " z: "

        private const val fpsPrefix = "FPS: "
        private const val pingPrefix = "Ping: "
        private const val drawCallsPrefix = "DrawCalls: "
        private const val textureBindingsPrefix = "TextureBindings: "
        private const val callsPrefix = "Calls: "
        private const val newline = "\n"
        private const val edgesDrawTimeTitle = "Edges Draw time"
    }
}
