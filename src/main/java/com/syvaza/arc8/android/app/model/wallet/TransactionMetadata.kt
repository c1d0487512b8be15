/*
 * Extra details attached to a Transaction; @Parcelize generates its Parcel code, which Transaction
 * calls directly when writing and reading.
 */
package com.syvaza.arc8.android.app.model.wallet

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TransactionMetadata(
    var rank: Int,
    var gameId: Int,
    var battleId: Int,
    var tournamentId: Int,
    var wallet: String,
    var transactionId: String,
    var voucherCode: String
) : Parcelable
