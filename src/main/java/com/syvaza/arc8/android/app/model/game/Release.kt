/*
 * Holds one release record and lets it travel through an Android Parcel. writeToParcel writes the
 * five fields in declaration order, and ReleaseCreator reads them back in that same order, so the
 * two sequences must be changed together.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

data class Release (
        val id: Int,
        var number: Int,
        var url: String,
        val size: Int,
        val jsVersion: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Release> = ReleaseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(number)
        dest.writeString(url)
        dest.writeInt(size)
        dest.writeString(jsVersion)
    }

    class ReleaseCreator : Parcelable.Creator<Release> {
        override fun createFromParcel(inParcel: Parcel): Release {
            // Arguments are evaluated left to right, so each read fills the field written at the
            // same position; a null string in the parcel makes the !! throw instead of returning a
            // Release.
            return Release(
                    inParcel.readInt(),
                    inParcel.readInt(),
                    inParcel.readString()!!,
                    inParcel.readInt(),
                    inParcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Release?> {
            return arrayOfNulls(size)
        }
    }
}
