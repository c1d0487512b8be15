/*
 * Holds one boolean flag for a referral reward activity and sends it through a Parcel as an int,
 * writing 1 for true and 0 for false.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable

class ReferralRewardActivityMetadata(
    val parameter: Boolean
) : UserActivityMetadata() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (parameter) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralRewardActivityMetadata> {
            // Any nonzero int read back counts as true, which matches the 1 written for true.
            override fun createFromParcel(source: Parcel) = ReferralRewardActivityMetadata(parameter = source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<ReferralRewardActivityMetadata>(size)
        }
    }
}
