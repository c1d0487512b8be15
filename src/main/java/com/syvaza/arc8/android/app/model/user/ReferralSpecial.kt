/*
 * Holds a referral special offer's name, image and condition string, turns the condition into a
 * Condition through getConditionType, and parcels the three strings in that order.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcel
import android.os.Parcelable

class ReferralSpecial(var name:String, var image:String, var condition:String): Parcelable{

    enum class Condition{
        FINISH_QUALIFICATION, STANDARD, SIGN_UP
    }

    /**
     * Only "finishQualification" and "signup" have their own cases; any other value, for instance
     * "signUp" with a capital U, falls back to STANDARD.
     */
    fun getConditionType():Condition{
        return when (condition) {
            "finishQualification" -> Condition.FINISH_QUALIFICATION
            "signup" -> Condition.SIGN_UP
            else -> {
                Condition.STANDARD
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ReferralSpecial> {
        override fun createFromParcel(parcel: Parcel): ReferralSpecial {
            // The !! reads rely on writeToParcel having written all three non-null strings.
            return ReferralSpecial(parcel.readString()!!, parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReferralSpecial?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(condition)

    }
}
