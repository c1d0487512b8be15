/*
 * A parcelable holder of one screenshot address; it writes only the url string and rebuilds itself
 * from that string alone.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

/** One of a game's tutorial screenshots (Game.tutorialScreenshots): its image address. */
class ScreenShot(private val url: String) : Parcelable {

    fun getUrl(): String = url

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        fun empty(): ScreenShot = ScreenShot("")

        @JvmField
        val CREATOR: Parcelable.Creator<ScreenShot> = object : Parcelable.Creator<ScreenShot> {
            // A null string read from the parcel becomes an empty url, so the url field is never
            // null.
            override fun createFromParcel(parcel: Parcel): ScreenShot = ScreenShot(parcel.readString() ?: "")

            override fun newArray(size: Int): Array<ScreenShot?> = arrayOfNulls(size)
        }
    }
}
