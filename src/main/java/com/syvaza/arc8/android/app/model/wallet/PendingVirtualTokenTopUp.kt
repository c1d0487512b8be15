/*
 * Represents a virtual-token top-up that is still in progress: its ID, token, status, source
 * address, two optional transaction IDs and created/modified timestamps, all as plain strings. It
 * is Parcelable with a fixed field order: the int ID, then the embedded VirtualToken, then six
 * strings. The Parcel constructor must read back in exactly that order.
 */
package com.syvaza.arc8.android.app.model.wallet

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.VirtualToken

data class PendingVirtualTokenTopUp(
    var id: Int,
    var virtualToken: VirtualToken,
    var status: String,
    var fromAddress: String,
    var contractApproveTransactionId: String?,
    var transferTransactionId: String?,
    var createdTimestamp: String,
    var modifiedTimestamp: String
) : Parcelable {

    /**
     * Only the two transaction IDs may be null. If any other string reads back as null, the !!
     * throws a NullPointerException and no object is built.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        VirtualToken.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The VirtualToken writes its own fields here, inline. They must match what
        // VirtualToken.CREATOR reads in the constructor above.
        virtualToken.writeToParcel(parcel, flags)
        parcel.writeString(status)
        parcel.writeString(fromAddress)
        parcel.writeString(contractApproveTransactionId)
        parcel.writeString(transferTransactionId)
        parcel.writeString(createdTimestamp)
        parcel.writeString(modifiedTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingVirtualTokenTopUp> {
        override fun createFromParcel(parcel: Parcel): PendingVirtualTokenTopUp {
            return PendingVirtualTokenTopUp(parcel)
        }

        override fun newArray(size: Int): Array<PendingVirtualTokenTopUp?> {
            return arrayOfNulls(size)
        }
    }
}
