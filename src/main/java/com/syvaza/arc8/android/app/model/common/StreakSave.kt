/*
 * Bundles a streak with the price to save it, its reward boxes and a trophy count as a Parcelable.
 * The type property maps the priceType string to currency or ad pricing. writeToParcel nests the
 * Currency, each Box and the Streak in sequence, and StreakSaveCreator reads them back in that
 * exact order.
 */
package com.syvaza.arc8.android.app.model.common

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.parcelize.parcelableCreator

data class StreakSave(var priceType: String, var price: Currency, var boxes: ArrayList<Box> = arrayListOf(),
                      var streak: Streak, var trophies: Int
) : Parcelable {

    val type: PriceType
        get(){
            // Only the exact string "currency" gives CURRENCY; any other value counts as AD.
            return if(priceType == "currency") PriceType.CURRENCY else PriceType.AD
        }

    enum class PriceType{
        CURRENCY, AD
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(priceType)
        price.writeToParcel(out, flags)

        // Writes the box count first so the reader knows how many Box records follow; for example,
        // 2 is followed by two boxes.
        out.writeInt(boxes.size)
        for(box in boxes){
            box.writeToParcel(out, flags)
        }

        streak.writeToParcel(out, flags)
        out.writeInt(trophies)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreakSave> = StreakSaveCreator()
    }

    class StreakSaveCreator : Parcelable.Creator<StreakSave> {
        override fun createFromParcel(parcel: Parcel): StreakSave {
            val sprice = parcel.readString()!!
            // Currency was written by its own writeToParcel, so its creator must read exactly
            // those bytes before the box count.
            val price = parcelableCreator<Currency>().createFromParcel(parcel)
            var size = parcel.readInt()
            val boxes = ArrayList<Box>(size)

            for(i in 0 until size){
                boxes.add(Box.CREATOR.createFromParcel(parcel))
            }
            val streak = Streak.CREATOR.createFromParcel(parcel)
            val trophies = parcel.readInt()
            return StreakSave(sprice, price, boxes, streak, trophies)
        }

        override fun newArray(size: Int): Array<StreakSave?> {
            return arrayOfNulls(size)
        }
    }
}
