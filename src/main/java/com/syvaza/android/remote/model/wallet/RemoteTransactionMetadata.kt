/*
 * Holds extra details for a transaction. Gson builds it through the no-argument constructor, so
 * any key missing from the JSON keeps the default set below.
 */
package com.syvaza.android.remote.model.wallet

import com.google.gson.annotations.SerializedName

class RemoteTransactionMetadata {
    /**
     * A value of 0 cannot be told apart from a missing battleId key.
     */
    @SerializedName("battleId")
    var battleId: Int = 0

    @SerializedName("gameId")
    var gameId: Int = 0

    @SerializedName("rank")
    var rank: Int = 0

    @SerializedName("tournamentId")
    var tournamentId: Int = 0

    @SerializedName("wallet")
    var wallet: String = ""

    @SerializedName("transactionId")
    var transactionId: String = ""

    @SerializedName("voucherCode")
    var voucherCode: String = ""
}
