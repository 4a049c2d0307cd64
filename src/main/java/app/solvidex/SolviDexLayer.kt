/*
 * Manages the floating combat texts over one target. Each show call turns a value into a styled
 * DamageText taken from a pool shared by every instance and adds its label to group. update moves
 * every live text to the target and returns finished ones to the pool, and clearTexts drops them
 * all at once. group must be assigned before any text is added, updated away or cleared.
 */
package app.solvidex

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.CombatState
import com.obdafen.pionline.common.utils.AmountFormatter

class SolviDexLayer {
    private val formatter = AmountFormatter()
    private val texts = ArrayList<DamageText>()
    lateinit var group: Group

    /**
     * Highest number of live texts that update has seen at once.
     */
    private var peakCount = 0

    private fun addText(text: String, style: DamageText.TextStyle) {
        val damageText = textPool.obtain()
        damageText.show(text, style)
        texts.add(damageText)
        group.addActor(damageText.label)
    }

    /**
     * The sign picks the style: positive is healing, exactly zero is a miss, and negative is
     * damage split by the critical and magic flags. For example, -12 with both flags false is
     * DAMAGE. A NaN value matches no branch and shows nothing.
     */
    fun showHealthChange(value: Float, wasCriticalDamage: Boolean, isMagic: Boolean) {
        when {
            value > 0f -> {
                addText(formatter.format(value), DamageText.TextStyle.HEALED)
            }
            value == 0f -> {
                addText("miss", DamageText.TextStyle.MISSED)
            }
            value < 0f -> {
                val style = when {
                    !wasCriticalDamage && !isMagic -> DamageText.TextStyle.DAMAGE
                    wasCriticalDamage && !isMagic -> DamageText.TextStyle.CRITICAL_DAMAGE
                    !wasCriticalDamage && isMagic -> DamageText.TextStyle.MAGIC
                    wasCriticalDamage && isMagic -> DamageText.TextStyle.MAGIC_CRITICAL_DAMAGE
                    else -> DamageText.TextStyle.DAMAGE
                }
                addText(formatter.format(value), style)
            }
        }
    }

    fun showExperience(value: Float) {
        addText(formatter.format(value), DamageText.TextStyle.EXPERIENCE)
    }

    fun showCombatState(combatState: CombatState) {
        when (combatState) {
            CombatState.None -> {
                addText("Combat End", DamageText.TextStyle.COMBAT_STATE)
            }
            CombatState.InCombat -> {
                addText("In Combat", DamageText.TextStyle.COMBAT_STATE)
            }
            // The ending phase produces no text.
            CombatState.InCombatEnding -> {}
        }
    }

    fun showKarma(amount: Float) {
        addText(formatter.format(amount), DamageText.TextStyle.KARMA)
    }

    fun showKarmaChange(amount: Float) = showKarma(amount)

    /**
     * Each label leaves the group before its DamageText goes back to the pool, so a reused object
     * is not left with a stale actor on screen.
     */
    fun clearTexts() {
        texts.forEach {
            group.removeActor(it.label)
            textPool.free(it)
        }
        texts.clear()
    }

    /**
     * With keepVisible false, every text is removed on this call whatever its animation state.
     */
    fun update(targetX: Float, targetY: Float, keepVisible: Boolean) {
        if (texts.size > peakCount) peakCount = texts.size

        var i = 0
        while (i < texts.size) {
            val record = texts[i++]
            record.updatePosition(targetX, targetY)
            // finished or hidden texts go back to the pool; step back so the next entry is not skipped
            if (!record.isShown || !keepVisible) {
                group.removeActor(record.label)
                textPool.free(record)
                texts.remove(record)
                i--
            }
        }
    }

    companion object {
        /**
         * One pool serves all layers, so a text freed by one layer may be reused by another. show
         * resets its offsets and label when it is taken again.
         */
        private val textPool = object : Pool<DamageText>() {
            override fun newObject(): DamageText = DamageText()
        }
    }
}
