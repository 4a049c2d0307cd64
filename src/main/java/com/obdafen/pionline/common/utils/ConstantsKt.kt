/*
 * Holds compile-time tuning values for ports, leaderboards, hunger, cooldowns, per-level stat
 * growth, parties, storage limits and abilities. Because each one is const, its value is inlined
 * wherever it is used, so changing it requires every module that uses it to be recompiled.
 */
package com.obdafen.pionline.common.utils

const val SAME_SOCKETS_ALLOWED_FOR_WEAPON = 2
const val MAX_CHARACTERS_PER_ACCOUNT = 5
const val UDP_PORT = 30479
const val TCP_PORT = 30480
const val LOGIN_TCP_PORT = 30470
const val LOGIN_UDP_PORT = 30471
const val ROWS_PER_LEADERBOARD_PAGE = 100
const val DAYS_SINCE_ONLINE_TO_FOR_LEADERBOARD = 30L
const val MAX_SERVER_POPULATION = 100
const val TURN_OFF_TIME = 60
const val ENCHANT_MAX_LEVEL = 20
const val MAX_HUNGER = 100f
const val MAX_HUNGER_TO_EAT = 100f
const val HUNGER_DECREASE_RATE = 0.08f

const val FOOD_COOLDOWN_SEC = 1f
const val CONSUME_FOOD_TIME_SEC = 10f
const val TOY_COOLDOWN_SEC = 3f
const val POTION_COOLDOWN_SEC = 30f
const val PATHFINDER_RANGE = 60
/**
 * This is a fraction, not a percent: calculateStoreFee multiplies the price by it directly, so
 * 0.01 means one percent.
 */
const val STORE_FEE_PER_ITEM_PERCENTAGE = 0.01f

// Misc
const val AD_EXP_BONUS = 0.5f
/**
 * The _SEC suffix means seconds, so 900 is fifteen minutes.
 */
const val AD_EXP_BONUS_DURATION_SEC = 900f
const val ADS_UNLOCK_TIME_DAYS = 30L
const val PLAYER_HEALTH_PER_LEVEL = 10f
const val SPEED_PER_LEVEL = 0.001f
const val PLAYER_ATTACK_DEFENCE_PERCENT_PER_LEVEL = 0.0015f
const val PLAYER_MANA_PER_LEVEL = 5f
const val BASE_PLAYER_HEALTH = 200f
const val BASE_SPEED = 3.4f
const val BASE_PLAYER_MANA = 100f
const val DEFAULT_EXP_LOSS = 0.05f
const val KARMA_EXP_LOSS = 0.25f

// Parties
const val PARTY_EFFECTIVE_RANGE = 40f
const val EXP_SHARE_MIN_LEVEL_MULTIPLIER = 0.66
const val MAX_PARTY_SIZE = 4

// Pools
const val MAX_STORE_ITEMS = 20
const val MAX_FRIENDS_PER_ACCOUNT = 20
const val INVENTORY_SLOTS_PER_CHARACTER = 50
const val WAREHOUSE_SLOTS_PER_CHARACTER = 100

// Abilities
const val WEAPON_CHANGE_ABILITY_COOLDOWN = 45f
