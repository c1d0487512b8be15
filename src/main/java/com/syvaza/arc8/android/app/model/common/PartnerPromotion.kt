/*
 * Models a time-bound partner promotion with its prize pool and an optional list of cumulative
 * scores, and serialises it to an Android Parcel. The writer and PartnerPromotionCreator share one
 * field order. The nested SmallPartner, the Currency and each CumulativeScore write and read their
 * own sections in place. getNotNullDetailImage gives display code an image string that is never
 * null.
 */
package com.syvaza.arc8.android.app.model.common

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.parcelize.parcelableCreator

class PartnerPromotion(var id: Int,
                       var partner: SmallPartner,
                       var name: String,
                       var description: String?,
                       var startDescription: String?,
                       var link: String?,
                       var image: String,
                       var detailImage: String?,
                       var startTimestamp: String,
                       var endTimestamp: String,
                       var takeover : Boolean,
                       var prizePool: Currency,
                       var cumulativeScore: ArrayList<CumulativeScore>? = null) : Parcelable {
    companion object {
        /**
         * Placeholder with id 0, empty required strings, takeover off, an empty Currency and no
         * scores.
         */
        fun createEmpty(): PartnerPromotion {
            return PartnerPromotion(0, SmallPartner.createEmpty(), "", null, null, null, "", null, "", "", false, Currency.empty(), null)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PartnerPromotion> = PartnerPromotionCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Non-null nested objects are written directly, with no presence marker.
        partner.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(startDescription)
        dest.writeString(link)
        dest.writeString(image)
        dest.writeString(detailImage)
        dest.writeString(startTimestamp)
        dest.writeString(endTimestamp)
        dest.writeInt(if(takeover) 1 else 0)
        prizePool.writeToParcel(dest, flags)

        // The list is encoded as marker, count, then elements. A list of two scores writes 1, 2
        // and both scores. An empty list writes 1, 0, which keeps it distinct from null, and null
        // writes only 0.
        if (cumulativeScore != null) {
            dest.writeInt(1)
            dest.writeInt(cumulativeScore!!.size)
            cumulativeScore!!.forEach {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    class PartnerPromotionCreator : Parcelable.Creator<PartnerPromotion> {
        override fun createFromParcel(parcel: Parcel): PartnerPromotion {
            return PartnerPromotion(
                    parcel.readInt(),
                    SmallPartner.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcelableCreator<Currency>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // The count has to be read before any element, as in the writer, and it
                        // also sets the starting size of the list.
                        val size: Int = parcel.readInt()
                        val cumulativeScore: ArrayList<CumulativeScore> = ArrayList(size)

                        for (index in 0 until size) {
                            cumulativeScore.add(CumulativeScore.CREATOR.createFromParcel(parcel))
                        }

                        cumulativeScore
                    })
        }

        override fun newArray(size: Int): Array<PartnerPromotion?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a detailImage of null or "" returns
     * image, and any other value returns detailImage.
     */
    fun getNotNullDetailImage() : String {
        return if (TextUtils.isEmpty(detailImage)) {
            image
        } else {
            detailImage!!
        }
    }
}
