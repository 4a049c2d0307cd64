/*
 * Kinds of container change: item added, removed, or quantity changed.
 */
package com.obdafen.pionline.common.packets

enum class ContainerOperationType {
    ADDED,
    REMOVED,
    QUANTITY_CHANGED,
}
