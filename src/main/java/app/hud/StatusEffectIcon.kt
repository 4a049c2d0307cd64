/*
 * Renders one status effect as a stacked background, icon, countdown and stack count, and runs its
 * own countdown. init or setHungry configures a pooled instance, either for a packet or for
 * hunger. draw subtracts each frame's delta time from remainingSeconds, while advanceTime and
 * expire let the owning bar adjust it from outside.
 */
package app.hud

import app.core2.LoadingScreen
import app.ui.UiFactory
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.utility.StatusEffectName

class StatusEffectIcon : Stack() {
    private var remainingSeconds = 0f
    private val background = Image()
    private val icon = Image()
    private val timerLabel: Label = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.STATUS_EFFECT_TIME_COUNTER)
    private val stacksLabel: Label =
        LoadingScreen.uiResources.createLabel("0", UiFactory.LabelType.STATUS_EFFECT_STACKS_COUNTER)
    private var startTime: Long = System.currentTimeMillis()
    /**
     * The bar matches this against packet effect names. setHungry sets it to null.
     */
    var effect: StatusEffectName? = StatusEffectName.STUN
        private set

    private fun loadIcon(packet: PacketGotStatusEffect): Drawable {
        return LoadingScreen.uiResources.getDrawableOrEmpty(packet.statusEffect!!.imageName)
    }

    override fun draw(batch: Batch, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        // The countdown only advances while the icon is drawn, and it is clamped at zero.
        remainingSeconds -= Gdx.graphics.deltaTime
        if (remainingSeconds < 0f) remainingSeconds = 0f
        // The timer stays hidden until less than a minute remains, then shows whole seconds with
        // the fraction dropped: 59.7 shows "59", and anything under 1 shows "0".
        if (remainingSeconds < 60) {
            timerLabel.setVisible(true)
            timerLabel.setText(remainingSeconds.toInt().toString())
        }
    }

    fun advanceTime(seconds: Float) {
        remainingSeconds -= seconds
    }

    fun expire() {
        remainingSeconds = 0f
    }

    fun init(packet: PacketGotStatusEffect) {
        effect = packet.statusEffect
        remainingSeconds = packet.duration.toFloat()
        icon.setDrawable(loadIcon(packet))
        timerLabel.setVisible(false)
        startTime = System.currentTimeMillis()
        // A stack count of zero or less hides the count label.
        stacksLabel.setVisible(packet.stacks > 0)
        stacksLabel.setText(packet.stacks)
    }

    fun setHungry() {
        icon.setDrawable(LoadingScreen.uiResources.meatDrawable)
        effect = null
        // Infinite time never drops below 60, so the hunger icon never shows a timer.
        remainingSeconds = Float.POSITIVE_INFINITY
        timerLabel.setVisible(false)
        stacksLabel.setVisible(false)
    }

    init {
        background.setDrawable(LoadingScreen.uiResources.playerStatusBgDrawable)
        val color = Color.WHITE.cpy()
        color.a = .66f
        timerLabel.setColor(color)
        stacksLabel.setColor(Color.GOLD)
        stacksLabel.setAlignment(Align.bottomRight)


        add(background)
        add(icon)
        add(timerLabel)
        add(stacksLabel)
        timerLabel.setAlignment(Align.center)
    }
}
