/*
 * Holds an observable authentication flag; postValue sets false asynchronously, not immediately.
 */
package com.syvaza.android.remote.websocket

import androidx.lifecycle.MutableLiveData

class WebSocketState {
    var authentacated = MutableLiveData<Boolean>()

    init {
        authentacated.postValue(false)
    }
}
