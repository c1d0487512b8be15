package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation

import kotlinx.coroutines.flow.Flow

/**
 * The in-app network testing screen: the networks that can be tested, and leaving the screen once
 * a test starts or stops.
 */
internal interface InAppNetworkTestingContract {
    val networks: Flow<List<NetworkUI>>
    val navigation: Flow<Navigation>

    fun onCleared()

    fun onNetworkSelected(position: Int)

    fun stopTest()
}

internal sealed class Navigation {
    object Exit : Navigation()
}
