/*
 * Holds a user's optional Google, Apple and Facebook account IDs and flattens them into an Android
 * Parcel so they can pass between components. Each field is written as a string, and a null is
 * carried through as null.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserIdentities(
    var googleId: String? = null,
    var appleId: String? = null,
    var facebookId: String? = null,
    var facebookSecondaryId: String? = null
) : Parcelable {

    /**
     * Reads the four strings in the same order that writeToParcel writes them, so any reordering
     * or added field has to change both methods together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(googleId)
        parcel.writeString(appleId)
        parcel.writeString(facebookId)
        parcel.writeString(facebookSecondaryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserIdentities> {
        override fun createFromParcel(parcel: Parcel): UserIdentities {
            return UserIdentities(parcel)
        }

        override fun newArray(size: Int): Array<UserIdentities?> {
            return arrayOfNulls(size)
        }
    }
}
