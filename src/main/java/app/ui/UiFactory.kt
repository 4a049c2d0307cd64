/*
 * Builds scene2d widgets and looks up colors, drawables and regions by name from one Skin that
 * init installs. init must run before any other instance member, since the skin-based getters and
 * builders read the lateinit skin. init also makes that skin the ktx builders' default, scales the
 * two named fonts and scales every NinePatch in the skin in place. The widget builders wrap libGDX
 * constructors with UiScale-derived padding or sizes, and createLabel multiplies the shared
 * fontScale by a per-LabelType factor. Lookups that may miss go through getDrawableOrEmpty or
 * getRegionOrNull, which log the GdxRuntimeException and fall back instead of throwing.
 */
package app.ui

import app.hud.CooldownButton
import app.core.fadeOutAndRemove
import app.core.onEnabledClick
import app.core.padAll
import app.core.sizeButtonCell
import app.pelrito.UiScale
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Slider
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.GdxRuntimeException
import com.badlogic.gdx.utils.ObjectMap
import com.obdafen.pionline.common.utils.logging.logDebug
import com.obdafen.pionline.common.utils.logging.logError
import com.obdafen.pionline.common.utils.mathematics.SkillName
import com.obdafen.pionline.common.utils.pvp.PvPState
import game_data.item.utils.ItemRarity

@Suppress("MemberVisibilityCanBePrivate")
class UiFactory {
    /**
     * Set only by init; reading it earlier, directly or through any skin-based getter below,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var skin: Skin
    lateinit var characterColors: CharacterColors

    val characterColorsValue: CharacterColors
        get() = characterColors

    /**
     * These are computed properties, so each access repeats the skin lookup rather than caching
     * it, and Skin.getDrawable or getColor throws GdxRuntimeException when the name is not
     * registered.
     */
    val emptyWhiteDrawable
        get() = skin.getDrawable("empty_white")

    val diamondRegion: TextureRegion
        get() = skin.getRegion("diamond")

    val enchanterStone61Drawable
        get() = skin.getDrawable("enchanter_stone_61")

    val enchanterStone60Drawable
        get() = skin.getDrawable("enchanter_stone_60")

    val greenColor
        get() = skin.getColor("green")

    val whiteColor
        get() = skin.getColor("white")

    val blackColor
        get() = skin.getColor("black")

    val blueColor
        get() = skin.getColor("blue")

    val greyColor
        get() = skin.getColor("grey")

    val orangeColor
        get() = skin.getColor("orange")

    val redColor
        get() = skin.getColor("red")

    val goldColor
        get() = skin.getColor("gold")

    val experienceBarColor
        get() = skin.getColor("experience_bar_color")

    val manaBarColor
        get() = skin.getColor("mana_bar_color")

    /**
     * Reads the same "green" skin entry as greenColor, so both return the same color.
     */
    val lightGreenColor
        get() = skin.getColor("green")

    val purpleColor
        get() = skin.getColor("purpleColor")

    /**
     * Exhaustive over PvPState, so a new state fails to compile until it gets a color;
     * FLAGGED_ENDING shares orange with FLAGGED.
     */
    fun getPvpStateColor(state: PvPState) = when(state) {
        PvPState.NONE -> whiteColor
        PvPState.FLAGGED, PvPState.FLAGGED_ENDING -> orangeColor
        PvPState.PK -> redColor
    }

    val regularSlotDrawable
        get() = skin.getDrawable("regular_item_slot")
    val uncommonSlotDrawable
        get() = skin.getDrawable("uncommon_item_slot")
    val rareSlotDrawable
        get() = skin.getDrawable("rare_item_slot")
    val uniqueSlotDrawable
        get() = skin.getDrawable("unique_item_slot")
    val legendarySlotDrawable
        get() = skin.getDrawable("legendary_item_slot")

    val mark0Drawable
        get() = skin.getDrawable("mark_0")
    val mark2Drawable
        get() = skin.getDrawable("mark_2")
    val mark3Drawable
        get() = skin.getDrawable("mark_3")

    val progressBarKnobRegion
        get() = skin.getRegion("progress_bar_knob")

    val progressKnobDrawable
        get() = skin.getDrawable("progress_bar_knob")

    val progressKnobRegion
        get() = skin.getRegion("progress_bar_knob")

    /**
     * Goes through getDrawableOrEmpty, so a skin without this entry yields the empty_white
     * drawable and a logged error instead of an exception.
     */
    val pkIndicator
        get() = getDrawableOrEmpty("pk_indicator")

    val redCrossDrawable
        get() = skin.getDrawable("red_cross")

    val playerStatusBgDrawable
        get() = skin.getDrawable("player_status_bg")

    val playerStatusBgRegion
        get() = skin.getRegion("player_status_bg")

    val selectionDrawable
        get() = skin.getDrawable("selection")

    val imageButtonClickedMask
        get() = skin.getDrawable("image_button_clicked_mask")

    val combatDrawable
        get() = getDrawableOrEmpty("combat")

    val meatDrawable
        get() = skin.getDrawable("meat")

    val checkboxUpDrawable
        get() = skin.getDrawable("checkbox-up")

    val statusEffectRegion: TextureRegion
        get() = skin.getRegion("status_effect_3")

    /**
     * Base scale of about 0.2857, applied to both fonts in init and multiplied again per label
     * type in createLabel; for example, BIG gives 0.2857 × 1.5 ≈ 0.43.
     */
    val fontScale = 4f / 14

    fun init(skin: Skin, characterColors: CharacterColors) {
        this.skin = skin
        this.characterColors = characterColors
        // The skin of the ktx scene2d builders (AbilityIconStack).
        ktx.scene2d.Scene2DSkin.defaultSkin = skin

        logDebug(this, "constructor", "Font scale is $fontScale")

        // NinePatch.scale multiplies the patch's borders and padding, and it mutates the patches
        // stored in the skin; calling init twice on one skin would leave them at 9 times their
        // size, whereas font setScale sets an absolute value.
        val nineScale = 3f
        logDebug(this, "constructor", "Nine path scale is $nineScale")

        skin.getFont("normal-font").data.setScale(fontScale)
        skin.getFont("floating-font").data.setScale(fontScale)
        // Skin.getAll returns null when no NinePatch is registered, hence the safe call.
        skin.getAll(NinePatch::class.java)?.forEach { region ->
            region.value.scale(nineScale,nineScale)
        }
    }

    fun getItemRarityColor(rarity: ItemRarity) = when(rarity) {
        ItemRarity.COMMON -> skin.getColor("item_color_common")
        ItemRarity.UNCOMMON -> skin.getColor("item_color_uncommon")
        ItemRarity.RARE -> skin.getColor("item_color_rare")
        ItemRarity.UNIQUE -> skin.getColor("item_color_unique")
        ItemRarity.LEGENDARY -> skin.getColor("item_color_legendary")
    }

    /**
     * Bands are tested top to bottom and the first match wins: 0.15 picks the 20 color, 0.45 the
     * 50 color, 0.6 falls through to the full-health color, and zero or negative values take the
     * 10 color.
     */
    fun getHealthBarColor(healthPercentage: Float) = when {
        healthPercentage <= 0.1 -> skin.getColor("health_bar_10_color")
        healthPercentage <= 0.2 -> skin.getColor("health_bar_20_color")
        healthPercentage <= 0.4 -> skin.getColor("health_bar_40_color")
        healthPercentage <= 0.5 -> skin.getColor("health_bar_50_color")
        else -> skin.getColor("health_bar_color")
    }

    /**
     * Each skill maps to a pair of colored and plain indices, zero-padded to two digits; for
     * example, Defence with color gives "skill_icon_09" and Magic without color gives
     * "skill_icon_03". A missing icon yields empty_white.
     */
    fun getSkillIcon(skillName: SkillName, withColor: Boolean): Drawable {
        // first: colored icon index, second: plain icon index
        val indexCandidate = when (skillName) {
            SkillName.Defence -> 9 to 1
            SkillName.Sword -> 8 to 0
            SkillName.Magic -> 11 to 3
            SkillName.FireStaff -> 13 to 5
            SkillName.LightStaff -> 14 to 6
            SkillName.Bow -> 10 to 2
            SkillName.SwordAndShield -> 12 to 4
            SkillName.DualSword -> 15 to 7
        }
        val index = if (withColor) indexCandidate.first else indexCandidate.second

        return getDrawableOrEmpty("skill_icon_${index.toString().padStart(2, '0')}")
    }

    fun getPkIcon(pkEnabled: Boolean): Drawable {
        return getDrawableOrEmpty(if (pkEnabled) "pk_on" else "pk_off")
    }

    fun createIconWidget(icon: WindowId): CooldownButton {
        return CooldownButton(getDrawableOrEmpty(icon.iconName))
    }

    /**
     * Probes name_00, name_01 and so on until the first lookup throws, so frames must be numbered
     * contiguously from 00; with walk_00 to walk_02 present and walk_03 absent, the animation has
     * three frames. A later frame after a gap is never reached.
     */
    fun createAnimation(name: String, frameTime: Float): Animation<Drawable> {
        val frames = Array<Drawable>()
        var index = 0
        var pfi = false
        while(!pfi) {
            val drawable = try {
                val suffix = String.format("%02d", index)
                skin.getDrawable("${name}_$suffix")
            } catch (_: GdxRuntimeException) {
                null
            }

            if (drawable != null) {
                frames.add(drawable)
                ++index
            } else {
                pfi = true
            }
        }
        // When even name_00 is missing, error throws IllegalStateException rather than returning
        // an empty animation.
        if(frames.isEmpty) {
            error("No frames found for $name")
        } else {
            return Animation(frameTime, frames)
        }
    }

    /**
     * Callers receive null on a missing region and must handle it; the failure is only logged.
     */
    fun getRegionOrNull(name: String) = try {
        skin.getRegion(name)
    } catch (e: GdxRuntimeException) {
        logError(this, "getRegion", e.localizedMessage)
        null
    }

    /**
     * The fallback itself calls skin.getDrawable, so if "empty_white" is absent, the exception
     * escapes from the catch block.
     */
    fun getDrawableOrEmpty(name: String) = try {
        skin.getDrawable(name)
    } catch (e: GdxRuntimeException) {
        logError(this, "getDrawable", e.localizedMessage, e)
        emptyWhiteDrawable
    }


    /**
     * pad takes top, left, bottom and right, each passed through UiScale so padding follows the
     * screen scale.
     */
    fun createTextButton(text: String, style : ButtonType = ButtonType.DEFAULT) =
        TextButton(text, skin, style.styleName).apply {
        pad(UiScale.vertical(10f),
            UiScale.horizontal(20f),
            UiScale.vertical(10f),
            UiScale.vertical(20f))
    }

    fun createToggleButton(text: String): TextButton {
        return TextButton(text, skin, "toggle").apply {
            pad(UiScale.vertical(10f),
                UiScale.horizontal(20f),
                UiScale.vertical(10f),
                UiScale.vertical(20f))
        }
    }

    /**
     * The two leading spaces separate the text from the box. The style comes from the skin, so
     * these minimum sizes are written to its shared checkbox drawables and apply to every checkbox
     * using them; the values are the same on each call.
     */
    fun createCheckBox(text: String): CheckBox {
        return CheckBox("  $text", skin).apply {
            style.checkboxOn.minWidth = UiScale.horizontal(30f)
            style.checkboxOn.minHeight = UiScale.horizontal(30f)
            style.checkboxOff.minWidth = UiScale.horizontal(30f)
            style.checkboxOff.minHeight = UiScale.horizontal(30f)
        }
    }

    fun createSlider(min: Float, max: Float): Slider {
        // Step is 1 and the slider is horizontal. As with the checkbox, the knob and background
        // sizes are set on the skin's shared style drawables.
        return Slider(min, max, 1f, false, skin, "default").apply {
            style.knob.minWidth = UiScale.horizontal(40f)
            style.knob.minHeight = UiScale.horizontal(40f)
            style.knobDown.minWidth = UiScale.horizontal(40f)
            style.knobDown.minHeight = UiScale.horizontal(40f)
            style.background.minHeight = UiScale.vertical(15f)
        }
    }

    fun createTouchpad(): Touchpad {
        // A dead zone of 0 means any knob movement is reported.
        return Touchpad(0f, skin)
    }

    /**
     * styleName picks the skin LabelStyle, and the factor below picks the size, so types that
     * share a style differ only in scale; for example, GOLD ends at 0.2857 × 2.0 ≈ 0.57.
     */
    fun createLabel(text: CharSequence, labelStyle: LabelType = LabelType.NORMAL) = Label(text, skin, labelStyle.styleName).apply {
        val scale = when(labelStyle) {
            LabelType.NORMAL, LabelType.ERROR, LabelType.NAME, LabelType.GREY, LabelType.PLAYER_HIGHSCORE_ENTRY, LabelType.GREEN, LabelType.RED, LabelType.ITEM_LABEL, LabelType.HEALING, LabelType.DAMAGE, LabelType.MISSED, LabelType.STATUS_EFFECT_STACKS_COUNTER -> 1.0f
            LabelType.CHAT, LabelType.SLIGHTLY_BIG-> 1.2f
            LabelType.BIG, LabelType.SPELLS_LEVEL_LABEL, LabelType.TALENT_SELECTED, LabelType.TALENT_ACTIVE, LabelType.TALENT_TO_BE_SELECTED -> 1.5f
            LabelType.MAGIC_DAMAGE, LabelType.EXPERIENCE, LabelType.CRITICAL_HIT, LabelType.MAGIC_CRITICAL_HIT -> 1.3f
            LabelType.SMALL, LabelType.STATUS_MANA, LabelType.GREY_SMALL -> 0.8f
            LabelType.STATUS_HEALTH, LabelType.SKILLBAR_PRECENT -> 0.9f
            LabelType.STATUS_EXPERIENCE -> 0.7f
            LabelType.GOLD -> 2.0f
            LabelType.DIED -> 4.0f
            LabelType.TITLE, LabelType.PLAYER_TITLE -> 0.95f
            LabelType.REFORGE -> 3.0f
            LabelType.STATUS_EFFECT_TIME_COUNTER -> 1.4f
        }.also {
            setFontScale(fontScale * it)
        }
    }

    /**
     * The label below lets the Ok handler refer to the dialog rather than the button or the
     * content table.
     */
    fun createMessageDialog(msg: String) = Dialog("", skin).apply dialog@{
        val messageLabel = createLabel(msg, LabelType.BIG).apply {
            wrap = true
            setAlignment(Align.center)
        }
        // The label needs the fixed 380 width for wrap to break lines. Of the two padBottom calls,
        // the later one replaces the earlier value, leaving UiScale.horizontal(50f).
        this.contentTable.apply {
            add(messageLabel)
                    .padAll().padBottom(UiScale.horizontal(20f)).padBottom(UiScale.horizontal(50f)).width(UiScale.horizontal(380f)).row()

            // Inside contentTable.apply, this.skin is the content table's skin, which Dialog
            // creates from the skin passed to it.
            add(TextButton("Ok", this.skin).apply {
                setWidth(UiScale.horizontal(160f))
                setHeight(UiScale.horizontal(160f))

                this.pad(UiScale.vertical(10f),
                         UiScale.horizontal(20f),
                         UiScale.vertical(10f),
                         UiScale.vertical(20f))

                this.onEnabledClick {
                    this@dialog.fadeOutAndRemove()
                }
            }).sizeButtonCell().padAll()
        }
        // pack sizes the dialog to the preferred size of its content after both rows are added.
        this.isMovable = false
        this.pack()
    }

    fun createScrollPane(content: Table): ScrollPane {
        return ScrollPane(content,  skin, "list")
    }

    /**
     * The style is copied and its background replaced with skin.newDrawable, so the leftWidth
     * increase below touches only this field's copy; editing the shared drawable would widen it
     * again for every later field.
     */
    fun createTextField(text: String): TextField {
        return TextField(text, skin).apply {
            style = TextField.TextFieldStyle(style).apply { background = skin.newDrawable(background) }
            val newWidth = style.background.leftWidth + UiScale.horizontal(5f)
            style.background.leftWidth = newWidth
        }
    }

    /**
     * A val named mark2Drawable already compiles to a JVM getMark2Drawable, so this function needs
     * a distinct JVM name to avoid a signature clash; the two below follow the same pattern.
     */
    @JvmName("mark2DrawableOf")
    fun getMark2Drawable() = mark2Drawable

    @JvmName("mark3DrawableOf")
    fun getMark3Drawable() = mark3Drawable

    @JvmName("progressKnobDrawableOf")
    fun getProgressKnobDrawable() = progressKnobDrawable

    /**
     * The quest icon of a target without a quest state; mark_2 and mark_3 are the quest states.
     */
    fun getDefaultQuestDrawable() = mark0Drawable

    fun itemRarityColor(rarity: ItemRarity) = getItemRarityColor(rarity)

    fun iconWidget(icon: WindowId) = createIconWidget(icon)

    fun createCloseButton(text: String) = createTextButton(text)

    fun createTypedLabel(text: CharSequence, labelStyle: LabelType) = createLabel(text, labelStyle)

    fun createPlainLabel(text: CharSequence) = createLabel(text)

    /**
     * Enables factory[LabelType.BIG]; Skin.get throws GdxRuntimeException when the style name is
     * not registered.
     */
    operator fun get(type: LabelType) = getLabelStyle(type)

    fun fontScale() = fontScale

    /**
     * The plain label style; labels built on it apply their own font scale.
     */
    fun labelStyle() = getLabelStyle(LabelType.NORMAL)

    fun chatBackground(): Drawable = playerStatusBgDrawable

    fun chatColor(): Color = orangeColor

    fun systemColor(): Color = blueColor

    fun partyColor(): Color = greenColor

    fun whisperColor(): Color = purpleColor

    /**
     * createVersionLabel takes its own skin and uses the skin's default label style, so it does
     * not depend on init or fontScale.
     */
    companion object {
        fun createVersionLabel(skin: Skin, version: String) = Label(version, skin)

        fun createLabel(factory: UiFactory, text: CharSequence) = factory.createLabel(text)
    }

    enum class IconType(val styleName: String) {
        DEFAULT("default"),
        TRANSPARENT("transparent")
    }


    /**
     * Several label types resolve to the same skin style, since styleName is not unique across
     * LabelType.
     */
    fun getLabelStyle(name: LabelType): Label.LabelStyle {
        return skin.get(name.styleName, Label.LabelStyle::class.java)
    }

    /**
     * styleName is passed to TextButton as the skin style name, so each value needs a matching
     * TextButtonStyle in the skin.
     */
    enum class ButtonType(val styleName: String) {
        DEFAULT("default"),
        TOGGLE("toggle"),
        GREEN("green"),
        RED("red")
    }

    /**
     * Types such as NORMAL, SMALL and CHAT share the "default" style and differ only by
     * createLabel's factors of 1.0, 0.8 and 1.2; a new value must also be added there, because
     * that when is exhaustive.
     */
    enum class LabelType(val styleName: String) {
        NORMAL("default"),
        SLIGHTLY_BIG("default"),
        BIG("big"),
        SMALL("default"),
        NAME("name"),
        CHAT("default"),
        EXPERIENCE("experience"),
        ERROR("error"),
        DAMAGE("damage"),
        MISSED("missed"),
        CRITICAL_HIT("criticalHit"),
        MAGIC_CRITICAL_HIT("magicCriticalHit"),
        HEALING("healing"),
        MAGIC_DAMAGE("magicDamage"),
        STATUS_MANA("barValues"),
        STATUS_HEALTH("barValues"),
        STATUS_EXPERIENCE("barValues"),
        GREY("disabled"),
        GOLD("gold"),
        TALENT_SELECTED("default"),
        TALENT_ACTIVE("gold"),
        TALENT_TO_BE_SELECTED("disabled"),
        DIED("damage"),
        TITLE("title"),
        PLAYER_HIGHSCORE_ENTRY("playerHighscoreEntry"),
        PLAYER_TITLE("default"),
        REFORGE("default"),
        GREEN("green"),
        RED("red"),
        GREY_SMALL("disabled"),
        ITEM_LABEL("inventoryItemLabel"),
        SPELLS_LEVEL_LABEL("spellsLevelLabel"),
        STATUS_EFFECT_TIME_COUNTER("statusEffect"),
        STATUS_EFFECT_STACKS_COUNTER("statusEffect"),
        SKILLBAR_PRECENT("skillbarPrecentLabel")
    }
}
