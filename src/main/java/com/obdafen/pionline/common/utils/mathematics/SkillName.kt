/*
 * Lists the skills, each with a flag marking it as a weapon skill.
 */
package com.obdafen.pionline.common.utils.mathematics

enum class SkillName(
    val isWeaponSkill: Boolean
) {
    Magic(false),
    Defence(false),
    Sword(true),
    FireStaff(true),
    LightStaff(true),
    Bow(true),
    SwordAndShield(true),
    DualSword(true),
}
