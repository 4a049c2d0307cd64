/*
 * Turns an AbilityName into a new object that holds that ability's fixed numbers, such as mana
 * cost, cooldown, cast time, range and weapon damage scale. Code that only knows an ability's name
 * goes through fromName to reach the matching AbilityData implementation. Each branch builds a new
 * instance with a no-argument constructor, so callers never share an object and nothing is cached
 * between calls. Active and passive abilities come back through the same AbilityData type, so a
 * caller that needs passive-only fields has to cast to the concrete type.
 */
package com.obdafen.pionline.common.packets.utility.abilities.components

import com.obdafen.pionline.common.packets.utility.abilities.DazeData
import com.obdafen.pionline.common.packets.utility.abilities.FatigueData
import com.obdafen.pionline.common.packets.utility.abilities.bow.AcrobaticsData
import com.obdafen.pionline.common.packets.utility.abilities.bow.ArrowRainData
import com.obdafen.pionline.common.packets.utility.abilities.bow.DashData
import com.obdafen.pionline.common.packets.utility.abilities.bow.DoubleShotData
import com.obdafen.pionline.common.packets.utility.abilities.bow.PushAwayData
import com.obdafen.pionline.common.packets.utility.abilities.bow.StunShotData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.BattleRageData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.BerserkData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.ChargeData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.FeverData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.RendData
import com.obdafen.pionline.common.packets.utility.abilities.dual_sword.WhirlData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.BlinkData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.BurnData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.FireBallData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.FireExplosionData
import com.obdafen.pionline.common.packets.utility.abilities.fire_staff.FireStrikeData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.BlessingOfLightData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.DesperatePrayerData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.HolyGroundData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.ResurrectionData
import com.obdafen.pionline.common.packets.utility.abilities.light_staff.SmiteData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.ChallengingShoutData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.HookData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.ReflectDamageData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.SwingBladeData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.ThreatData
import com.obdafen.pionline.common.packets.utility.abilities.sword_shield.UltimateDefenceData

/**
 * The when has no else branch and is the return value, so it must cover every AbilityName
 * constant. Adding a constant to the enum without a matching branch here stops the build. The 30
 * branches match the 30 constants one to one.
 */
fun fromName(abilityName: AbilityName): AbilityData {
    return when (abilityName) {
        AbilityName.THREAT -> ThreatData()
        AbilityName.WHIRL -> WhirlData()
        // For the data classes shown, the object reports the same name it was built from. For
        // example, fromName(AbilityName.CHARGE).name is CHARGE, so a name survives a round trip
        // through this function.
        AbilityName.CHARGE -> ChargeData()
        AbilityName.SMITE -> SmiteData()
        // DazeData and FatigueData are imported from the abilities package itself, not from a
        // weapon subpackage like the other branches.
        AbilityName.DAZE -> DazeData()
        AbilityName.FIRE_STRIKE -> FireStrikeData()
        AbilityName.BURN -> BurnData()
        AbilityName.BLINK -> BlinkData()
        AbilityName.FIRE_BALL -> FireBallData()
        AbilityName.FIRE_EXPLOSION -> FireExplosionData()
        AbilityName.BLESSING_OF_LIGHT -> BlessingOfLightData()
        AbilityName.DESPERATE_PRAYER -> DesperatePrayerData()
        AbilityName.HOLY_GROUND -> HolyGroundData()
        AbilityName.RESURRECTION -> ResurrectionData()
        AbilityName.BATTLE_RAGE -> BattleRageData()
        // BerserkData and FeverData implement PassiveAbilityData. Returning them as AbilityData
        // compiles only because PassiveAbilityData is a subtype of AbilityData.
        AbilityName.BERSERK -> BerserkData()
        AbilityName.FEVER -> FeverData()
        AbilityName.REND -> RendData()
        AbilityName.STUN_SHOT -> StunShotData()
        AbilityName.DOUBLE_SHOT -> DoubleShotData()
        AbilityName.DASH -> DashData()
        AbilityName.PUSH_AWAY -> PushAwayData()
        AbilityName.ARROW_RAIN -> ArrowRainData()
        AbilityName.ACROBATICS -> AcrobaticsData()
        AbilityName.SWING_BLADE -> SwingBladeData()
        AbilityName.CHALLENGING_SHOUT -> ChallengingShoutData()
        AbilityName.HOOK -> HookData()
        AbilityName.ULTIMATE_DEFENCE -> UltimateDefenceData()
        AbilityName.REFLECT_DAMAGE -> ReflectDamageData()
        AbilityName.FATIGUE -> FatigueData()
    }
}
