/*
 * Wraps one token identifier string, named tokenId in the JSON Gson maps, and makes it Parcelable
 * by writing just that string; createFromParcel unwraps it with !!, so a null read throws
 * NullPointerException.
 */
package com.syvaza.android.remote.model.monster

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteNft(
    @SerializedName("tokenId")
    var tokenId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tokenId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteNft> = object : Parcelable.Creator<RemoteNft> {
            override fun createFromParcel(`in`: Parcel): RemoteNft {
                return RemoteNft(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<RemoteNft?> {
                return arrayOfNulls(size)
            }
        }
    }

}
