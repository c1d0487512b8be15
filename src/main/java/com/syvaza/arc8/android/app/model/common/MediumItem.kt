/*
 * Carries a titled link with a publication date and an image string across Android Parcel
 * boundaries, writing the four strings in a fixed order that the private creator reads back in the
 * same order.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

data class MediumItem(
    var title: String,
    var link: String,
    var pubDate: String,
    var image: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(link)
        dest.writeString(pubDate)
        dest.writeString(image)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<MediumItem> = MediumItemCreator()
    }

    private class MediumItemCreator: Parcelable.Creator<MediumItem> {

        /**
         * Reads fields in the order writeToParcel wrote them; a null string read back fails the
         * non-null assertion and throws.
         */
        override fun createFromParcel(source: Parcel): MediumItem {
            return MediumItem(
                title = source.readString()!!,
                link = source.readString()!!,
                pubDate = source.readString()!!,
                image = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediumItem?> {
            return arrayOfNulls(size)
        }

    }
}
