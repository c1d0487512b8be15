/*
 * Gson-mapped wallet settings: a list of active crypto currencies and a flag read from
 * appSimplexEnabled.
 */
package com.syvaza.android.remote.model.wallet

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RemoteWalletSettings(
        @SerializedName("activeCryptoCurrencies")
        var activeCryptoCurrencies: ArrayList<RemoteActiveCryptoCurrency>,
        @SerializedName("appSimplexEnabled")
        var appSimplexEnabled: Boolean
)
