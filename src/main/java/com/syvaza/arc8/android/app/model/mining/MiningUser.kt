/*
 * Carries a mining user's display names, photo and status flags. Parceling writes them in a fixed
 * order for MiningUserCreator to read back.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable

data class MiningUser(
    val firstname: String?,
    val lastname: String?,
    val nickname: String,
    val photo: String?,
    val newMember: Boolean,
    val isPokeAvailable: Boolean,
    val isMiningNow: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(firstname)
        writeString(lastname)
        writeString(nickname)
        writeString(photo)
        // The three flags are written as ints, 1 or 0, after the four strings; firstname, lastname
        // and photo may be null.
        writeInt(if (newMember) 1 else 0)
        writeInt(if (isPokeAvailable) 1 else 0)
        writeInt(if (isMiningNow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiningUser> = MiningUserCreator()
    }

}
