/*
 * Describes an app release (rollout type, changelog, APK URL, version name and code) and lets it
 * cross component boundaries as a Parcelable. The four strings and the int are written and read
 * back in one fixed order.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

data class AppRelease(
    val rolloutType: String,
    val changelog: String,
    val apkUrl: String,
    val version: String,
    val versionCode: Int
) : Parcelable {

    /**
     * Each readString() is forced non-null with !!, so a parcel holding a null string here throws
     * instead of building a release.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * The write order here must stay the same as the constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(rolloutType)
            writeString(changelog)
            writeString(apkUrl)
            writeString(version)
            writeInt(versionCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppRelease> {
        override fun createFromParcel(parcel: Parcel): AppRelease {
            return AppRelease(parcel)
        }

        override fun newArray(size: Int): Array<AppRelease?> {
            return arrayOfNulls(size)
        }
    }
}
