/*
 * Describes a user's referral pairing: whether it is paired, the server status string, the
 * referring user, the reward with its activation flag, and an optional special offer.
 * createFromParcel and writeToParcel share one field order, and each nullable object comes after a
 * 0/1 flag. Changing one side without the other misreads every later field.
 */
package com.syvaza.arc8.android.app.model.user

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.parcelize.parcelableCreator

class Referral(
    var paired:Boolean,
    var pairingStatus:String,
    var referralUser: User?,
    var rewardActivated: Boolean,
    var reward: Currency?,
    var special: ReferralSpecial?
):Parcelable{
    enum class PairingStatus{
        NONE, SUCCESS, EXPIRED, OLD_USER, INVALID
    }

    /**
     * Any string other than the four listed, such as "none", maps to NONE; the old-user case
     * arrives spelled "oldUser".
     */
    fun getStatus():PairingStatus{
        return when (pairingStatus) {
            "success" -> PairingStatus.SUCCESS
            "oldUser" -> PairingStatus.OLD_USER
            "expired" -> PairingStatus.EXPIRED
            "invalid" -> PairingStatus.INVALID
            else -> {
                PairingStatus.NONE
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Referral> {
        override fun createFromParcel(parcel: Parcel): Referral {

            // Kotlin evaluates arguments left to right, so these reads run in the order
            // writeToParcel writes: paired, status, user, rewardActivated, reward, special.
            return Referral(parcel.readInt()!=0, parcel.readString()!!,
            parcel.readInt().let { if (it == 0) null else User.CREATOR.createFromParcel(parcel) },
            parcel.readInt()!=0,
            parcel.readInt().let { if (it == 0) null else parcelableCreator<Currency>().createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else ReferralSpecial.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<Referral?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if(paired)1 else 0)
        dest.writeString(pairingStatus)
        if(referralUser==null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            referralUser!!.writeToParcel(dest,flags)
        }
        dest.writeInt(if(rewardActivated)1 else 0)
        if(reward==null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            reward!!.writeToParcel(dest,flags)
        }
        if(special==null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            special!!.writeToParcel(dest,flags)
        }

    }
}
