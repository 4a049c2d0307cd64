/*
 * Declares Packet as an empty marker interface with no members to implement.
 */
package com.obdafen.pionline.common.packets

interface Packet
