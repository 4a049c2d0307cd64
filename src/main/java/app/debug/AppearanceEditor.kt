/*
 * Builds a character appearance editor as a row of four cells: an outfit button, the preview, a
 * column of five color toggle buttons and a color picker. The toggles form one button group, and
 * whichever is checked decides which preview layer the picker's callback recolors. Clicking a
 * toggle also swaps the picker's palette: skin colors for the skin button, layer colors for the
 * other four. The outfit button steps an index and passes it to the preview.
 */
package app.debug

import app.core.onEnabledClick
import app.core.padAll
import app.core2.LoadingScreen
import app.debug.color.ColorPicker
import app.pelrito.getHeight
import app.pelrito.getWidth
import app.ui.createTextButton
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import game_data.npc.utils.Appearance

/**
 * Editor that lets the user recolor the layers of a character appearance
 * and cycle through its outfit variants.
 *
 * @property preview The rendered character preview.
 * @property outfitIndex The currently selected outfit variant.
 */
class AppearanceEditor(playerAppearance: Appearance.Character) : Table(){
    val preview = AppearancePreview(playerAppearance)
    
    private val buttonGroup = ButtonGroup<TextButton>()
    private val skinColorButton = LoadingScreen.uiResources.createToggleButton("Skin Color")
    private val firstColorButton = LoadingScreen.uiResources.createToggleButton("First Color")
    private val secondColorButton = LoadingScreen.uiResources.createToggleButton("Second Color")
    private val thirdColorButton = LoadingScreen.uiResources.createToggleButton("Third Color")
    private val fourthColorButton = LoadingScreen.uiResources.createToggleButton("Fourth Color")
    
    private val outfitButton = LoadingScreen.uiResources.createTextButton("Outfit")
    
    /**
     * The picker starts with the skin palette. On each pick, the callback checks which toggle is
     * checked and sends the color to the matching preview setter. If no toggle matches, the color
     * is dropped.
     */
    private val colorSelect = ColorPicker(LoadingScreen.uiResources.characterColors.skinColors.toTypedArray(), 4) { color ->
        when (buttonGroup.checked) {
            skinColorButton -> preview.setSkinColor(color)
            firstColorButton -> preview.setHairColor(color)
            secondColorButton -> preview.setPrimaryColor(color)
            thirdColorButton -> preview.setSecondaryColor(color)
            fourthColorButton -> preview.setAccentColor(color)
        }
    }
    
    var outfitIndex = 0
    
    init {
        defaults().top()
        
        val buttonTable = Table().apply {
            defaults().padAll()
            row()
            add(outfitButton).width(getWidth(140f)).height(getHeight(40f))
        }
        
        add(buttonTable).width(getWidth(160f))
        // The width is taken from getHeight, so both sides are scaled the same way and the preview
        // stays square.
        add(preview).height(getHeight(200f)).width(getHeight(200f)).colspan(2)
        add(buildClassButtons()).width(getWidth(150f)).top()
        add(colorSelect).padAll().top()
        
        onEnabledClick(skinColorButton) {
            // The layer buttons replace the palette, so this puts the skin palette back.
            colorSelect.setColors(LoadingScreen.uiResources.characterColors.skinColors.toTypedArray())
        }
        bindLayerColorButton(firstColorButton)
        bindLayerColorButton(secondColorButton)
        bindLayerColorButton(thirdColorButton)
        bindLayerColorButton(fourthColorButton)
        
        onEnabledClick(outfitButton) {
            // Counts 0, 1, 2, 3, 4 and then wraps: from 4 the next value is 0, so five variants
            // are reached.
            outfitIndex = if (outfitIndex < 4) outfitIndex + 1 else 0
            preview.setOutfitVariant(outfitIndex)
        }
    }
    
    /** Shows the layer palette in the color picker when [button] is clicked. */
    private fun bindLayerColorButton(button: TextButton) {
        onEnabledClick(button) {
            colorSelect.setColors(LoadingScreen.uiResources.characterColors.layerColors.toTypedArray())
        }
    }
    
    private fun buildClassButtons(): Table {
        // With a minimum and maximum of one, exactly one color toggle stays checked at a time.
        buttonGroup.setMinCheckCount(1)
        buttonGroup.setMaxCheckCount(1)
        
        buttonGroup.add(skinColorButton)
        buttonGroup.add(firstColorButton)
        buttonGroup.add(secondColorButton)
        buttonGroup.add(thirdColorButton)
        buttonGroup.add(fourthColorButton)
        
        return Table().apply {
            defaults().width(getWidth(140f)).height(getHeight(40f)).padAll()
            // Adds the buttons in the order they joined the group, each on its own row.
            buttonGroup.buttons.forEach {
                add(it)
                row()
            }
        }
    }
    
    companion object
}
