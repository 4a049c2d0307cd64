/*
 * Names every ability that fromName knows and pairs each with an icon name, a passive flag and
 * display text. The constants are the keys that fromName switches on, so each one needs a branch
 * there.
 */
package com.obdafen.pionline.common.packets.utility.abilities.components

/**
 * passive is true only for BERSERK, FEVER, ACROBATICS and REFLECT_DAMAGE. The Berserk and Fever
 * data classes implement PassiveAbilityData to match, so flipping a flag here without changing the
 * data class leaves the two out of step. userFriendlyName is separate display text, so renaming a
 * constant does not change what is shown.
 */
enum class AbilityName(val imageName: String, val passive: Boolean, val userFriendlyName: String) {
    DAZE("", false, "Daze"),
    FIRE_STRIKE("spell_icon_40", false, "Fire Strike"),
    BURN("spell_icon_44", false, "Burn"),
    FIRE_BALL("spell_icon_42", false, "Fire Ball"),
    BLINK("spell_icon_43", false, "Blink"),
    FIRE_EXPLOSION("spell_icon_41", false, "Fire Explosion"),
    BLESSING_OF_LIGHT("spell_icon_18", false, "Blessing of Light"),
    SMITE("spell_icon_20", false, "Smite"),
    DESPERATE_PRAYER("spell_icon_19", false, "Desperate Prayer"),
    HOLY_GROUND("spell_icon_21", false, "Holy Ground"),
    RESURRECTION("spell_icon_22", false, "Ressurection"),
    CHARGE("spell_icon_02", false, "Charge"),
    WHIRL("spell_icon_04", false, "Whirl"),
    BATTLE_RAGE("spell_icon_06", false, "Battle Rage"),
    BERSERK("spell_icon_52", true, "Berserk"),
    FEVER("spell_icon_08", true, "Fever"),
    REND("spell_icon_50", false, "Rend"),
    STUN_SHOT("spell_icon_28", false, "Stun Shot"),
    DOUBLE_SHOT("spell_icon_29", false, "Double Shot"),
    DASH("spell_icon_30", false, "Dash"),
    PUSH_AWAY("spell_icon_31", false, "Push Away"),
    ARROW_RAIN("spell_icon_32", false, "Arrow Rain"),
    ACROBATICS("spell_icon_38", true, "Acrobatics"),
    SWING_BLADE("spell_icon_54", false, "Swing Blade"),
    THREAT("spell_icon_11", false, "Threat"),
    CHALLENGING_SHOUT("spell_icon_10", false, "Challenging Shout"),
    HOOK("spell_icon_12", false, "Hook"),
    ULTIMATE_DEFENCE("spell_icon_13", false, "Ultimate Defence"),
    REFLECT_DAMAGE("spell_icon_56", true, "Reflect Damage"),
    FATIGUE("status_effect_8", false, "Fatigue")

}
