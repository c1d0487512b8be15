/*
 * Wraps a single UserTournamentResult and parcels it by handing both writing and reading to that
 * type. Its parcel layout is therefore exactly the nested result's layout, with nothing added
 * before or after.
 */
package com.syvaza.arc8.android.app.model.tournament

import android.os.Parcel
import android.os.Parcelable

data class TournamentResult(var me: UserTournamentResult) : Parcelable {
    constructor(parcel: Parcel) : this(
            UserTournamentResult.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        me.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TournamentResult> {
            override fun createFromParcel(parcel: Parcel): TournamentResult {
                return TournamentResult(parcel)
            }

            override fun newArray(size: Int): Array<TournamentResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
