/*
 * Pairs one unique item with an integer price as a serializable value.
 */
package com.obdafen.pionline.common.packets

@IynxSerializable
data class PlayerStoreItem(val item: UniqueItem, val price: Int)
