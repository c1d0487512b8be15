/*
 * Pairs an optional Currency reward with the level needed to reach it, and parcels the two fields
 * in a fixed order.
 */
package com.syvaza.arc8.android.app.model.common

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.parcelize.parcelableCreator

class ReferralTier (var currency: Currency?, var levelRequired: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralTier> = ReferralTierCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker of 0 means no currency, and a 1 is followed by the currency's own fields;
        // levelRequired comes last in both cases.
        if (currency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currency!!.writeToParcel(dest, flags)
        }

        dest.writeInt(levelRequired)
    }

    class ReferralTierCreator : Parcelable.Creator<ReferralTier> {
        override fun createFromParcel(parcel: Parcel): ReferralTier {
            return ReferralTier(
                if (parcel.readInt() == 0) null else parcelableCreator<Currency>().createFromParcel(parcel),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReferralTier?> {
            return arrayOfNulls(size)
        }
    }
}
