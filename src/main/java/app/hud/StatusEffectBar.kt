/*
 * Keeps a row of status-effect icons in sync with effect packets, plus a separate hunger icon.
 * effectIcons is the ordered source of truth, and relayout rebuilds the table cells from it after
 * every change. Icons are taken from and returned to a pool. Countdown happens inside each icon's
 * draw, so pause and resume push the wall-clock time spent paused into every icon.
 */
package app.hud

import app.pelrito.UiScale
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.utils.logging.logDebug

class StatusEffectBar : Table() {
    private val iconPool = StatusEffectIconPool()
    private val effectIcons = ArrayList<StatusEffectIcon>()
    private var pauseTime: Long? = null
    /**
     * Taken from the pool once and never freed. Its null effect keeps the effect-name matching in
     * add and remove from touching it.
     */
    private val hungerIcon: StatusEffectIcon = iconPool.obtain()

    private fun addIcon(icon: StatusEffectIcon) {
        effectIcons.add(icon)
        relayout()
    }

    private fun relayout() {
        clearChildren()
        for (statusEffectIcon in effectIcons) {
            add(statusEffectIcon).width(UiScale.scaleX(40f))
                .height(UiScale.scaleY(40f)).padRight(3f)
        }
    }

    override fun draw(batch: Batch, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
    }

    fun addStatusEffect(packet: PacketGotStatusEffect) {
        logDebug(
            this, "addStatusEffect",
            "Player got status " + packet.statusEffect + " duration : " + packet.duration
        )
        // Effects not meant for the status bar are dropped before an icon is taken from the pool.
        // A null statusEffect throws here.
        if (!packet.statusEffect!!.showInStatus) return

        val statusEffectIcon = iconPool.obtain()
        statusEffectIcon.init(packet)
        // Any icon already showing the same effect is expired and returned to the pool. Each
        // effect therefore appears once, and a refreshed effect moves to the end of the row with
        // its new duration.
        val iterator = effectIcons.iterator()
        while (iterator.hasNext()) {
            val icon = iterator.next()
            if (icon.effect == packet.statusEffect) {
                icon.expire()
                removeActor(icon)
                iconPool.free(icon)
                iterator.remove()
                relayout()
            }
        }
        addIcon(statusEffectIcon)
    }

    fun removeStatusEffect(name: StatusEffectName) {
        val iterator = effectIcons.iterator()
        while (iterator.hasNext()) {
            val icon = iterator.next()
            if (icon.effect == name) {
                icon.expire()
                removeActor(icon)
                iconPool.free(icon)
                iterator.remove()
                relayout()
            }
        }
    }

    fun addEffect(packet: PacketGotStatusEffect) = addStatusEffect(packet)

    fun removeEffect(name: StatusEffectName?) {
        name?.let { removeStatusEffect(it) }
    }

    fun setHunger(hunger: Boolean) {
        if (hunger && !effectIcons.contains(hungerIcon)) {
            hungerIcon.setHungry()
            addIcon(hungerIcon)
        }
        if (!hunger && effectIcons.contains(hungerIcon)) {
            effectIcons.remove(hungerIcon)
            relayout()
        }
    }

    fun pause() {
        pauseTime = System.currentTimeMillis()
    }

    fun resume() {
        if (pauseTime == null) return
        val now = System.currentTimeMillis()
        // Elapsed milliseconds become seconds, so a 90,500 ms pause advances every icon by 90.5.
        // The hunger icon's infinite time is unaffected.
        val difference = (now - pauseTime!!) / 1000f
        logDebug(this, "resume", "Game resumed, advancing time of all status effects by: $difference")
        for (statusEffectIcon in effectIcons) {
            statusEffectIcon.advanceTime(difference)
        }
        pauseTime = null
    }

    class StatusEffectIconPool : Pool<StatusEffectIcon>() {
        override fun newObject(): StatusEffectIcon {
            return StatusEffectIcon()
        }
    }
}
