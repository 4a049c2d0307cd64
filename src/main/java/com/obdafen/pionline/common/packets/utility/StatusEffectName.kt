/*
 * Lists every status effect with the image to show for it and three display flags. Each constant
 * passes only the values that differ from the defaults, so an entry giving just an image is listed
 * in the status display, shows no cast bar and is not a cast. Abilities refer to these constants,
 * for example as their casting effect.
 */
package com.obdafen.pionline.common.packets.utility

/** The names of all possible status effects. */
@Suppress("unused")
enum class StatusEffectName(
    val imageName: String, // placeholder "empty" name can be used for showing cast bar
    val showCastBar: Boolean = false,
    // whether the effect is listed among the shown status effects
    val showInStatus: Boolean = true,
    val isCast: Boolean = false
) {
    STUN("status_effect_7"),
    AEGIS("aegis"),
    /**
     * Overrides only showInStatus, so it stays a non-cast effect without a cast bar but is not
     * listed.
     */
    AD_EXPERIENCE_BONUS("status_effect_3", showInStatus = false),
    POISON("empty"),
    MIGHT("empty"),
    DAMAGE_DOWN("status_effect_4"),
    SPEED_UP("status_effect_2"),
    SPEED_DOWN("status_effect_6"),
    /**
     * Casting entries such as this one all set showCastBar and isCast and hide themselves from the
     * status list, so a cast appears only as its bar.
     */
    SPELL_CAST("empty", showCastBar = true, isCast = true, showInStatus = false),
    TELEPORT_CAST("empty", showCastBar = true, isCast = true, showInStatus = false),
    BLESSING_OF_POWER("blessing_of_power"),
    BLESSING_OF_AGILITY("blessing_of_agility"),
    BLESSING_OF_STRENGTH("blessing_of_strength"),
    BLESSING_OF_MANA("blessing_of_mana"),
    BLESSING_OF_SHIELD("blessing_of_shield"),
    EATING("status_effect_0"),
    DRINKING("status_effect_1"),
    DAZE("status_effect_5"),
    MAGIC_SKILL("empty", showInStatus = false),
    WEAPON_BONUS("empty", showInStatus = false),
    DEFENCE_SKILL("empty", showInStatus = false),
    LEVEL_PROFICIENCY("empty", showInStatus = false),
    FIRE_STRIKE_CASTING("empty", showCastBar = true, isCast = true, showInStatus = false),
    BURN_EFFECT("spell_icon_44"),
    BURN_CASTING("empty",showCastBar = true, isCast = true, showInStatus = false),
    BURN("spell_icon_44"),
    DESPERATE_PRAYER_CASTING("empty",showCastBar = true, isCast = true, showInStatus = false),
    RESURRECTION_CASTING("empty", showCastBar = true, isCast = true, showInStatus = false),
    FIRE_BALL_CASTING("empty",showCastBar = true, isCast = true, showInStatus = false),
    BLESSING_OF_LIGHT("spell_icon_18"),
    HOLY_GROUND("spell_icon_21"),
    BATTLE_RAGE("spell_icon_06"),
    FEVER("spell_icon_08"),
    STUN_SHOT_CASTING("spell_icon_28", showCastBar = true, isCast = true, showInStatus = false),
    DOUBLE_SHOT_CASTING("spell_icon_29", showCastBar = true, isCast = true, showInStatus = false),
    ARROW_RAIN_CHANNELING("spell_icon_32", showCastBar = true, isCast = true, showInStatus = false),
    DASH("spell_icon_30"),
    PUSH("", showInStatus = false),
    ACROBATICS("spell_icon_38"),
    /**
     * HOOK is the one entry that shows a cast bar while leaving isCast false.
     */
    HOOK("", showCastBar = true, showInStatus = false),
    ULTIMATE_DEFENCE("spell_icon_13"),
    FATIGUE("status_effect_8")
}
