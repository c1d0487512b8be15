/*
 * Carries the user's push notification switch through a Parcel as one int: writeToParcel stores 1
 * or 0, and createFromParcel treats any nonzero value as enabled.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcel
import android.os.Parcelable

data class PushSettings(var pushEnabled:Boolean):Parcelable{
    companion object CREATOR : Parcelable.Creator<PushSettings> {
        override fun createFromParcel(parcel: Parcel): PushSettings {
            return PushSettings(parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<PushSettings?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (pushEnabled) 1 else 0)
    }
}
