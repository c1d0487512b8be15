/*
 * Holds a partner's id, name, optional image, two color strings and link, and passes them between
 * Android components as a Parcelable. writeToParcel and SmallPartnerCreator must handle the six
 * fields in the same order.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

class SmallPartner(var id: Int, var name: String, var image:String?, var color1:String, var color2: String, val link: String): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(image)
        out.writeString(color1)
        out.writeString(color2)
        out.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmallPartner> = SmallPartnerCreator()

        fun createEmpty():SmallPartner{
            // Returns a placeholder with id 0 and every string empty, image included.
            return SmallPartner(0,"", "","","", "")
        }
    }

    class SmallPartnerCreator : Parcelable.Creator<SmallPartner> {
        override fun newArray(size: Int): Array<SmallPartner?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SmallPartner {
            // Reads fields in the order they were written; only image may be null, and any other
            // null field throws through !!.
            return SmallPartner(parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }
    }
}
