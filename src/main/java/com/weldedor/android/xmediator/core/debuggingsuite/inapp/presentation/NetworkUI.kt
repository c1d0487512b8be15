/*
 * Holds one network's id, its display name and whether it is selected, as shown in a list row.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation

internal data class NetworkUI(
    val id: String,
    val name: String,
    val isSelected: Boolean = false
)
