/*
 * Wraps a picked image's Uri with the Intent it came from, so the pair can travel through a
 * Parcel; either value may be null.
 */
package com.syvaza.android.remote.model.user

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class PickedImage(
    var uri: Uri?,
    var data: Intent?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order (uri, then data) must match the read order in createFromParcel, or the
        // values come back swapped.
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks for a Parcelable's creator under that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<PickedImage> {
        override fun createFromParcel(parcel: Parcel): PickedImage {
            // Reads both values with this class's class loader, in the order writeToParcel wrote
            // them.
            return PickedImage(
                parcel.readParcelable(PickedImage::class.java.classLoader),
                parcel.readParcelable(PickedImage::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PickedImage?> {
            return arrayOfNulls(size)
        }
    }
}
