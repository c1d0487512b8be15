/*
 * Holds one mining user read by Gson from JSON; first name, last name and photo URL are declared
 * nullable, while nickname and the three flags are not.
 */
package com.syvaza.android.remote.model.mining

import com.google.gson.annotations.SerializedName

data class RemoteMiningUser(

    @SerializedName("firstName")
    val firstname: String?,

    @SerializedName("lastName")
    val lastname: String?,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("photoUrl")
    val photoUrl: String?,

    @SerializedName("newMember")
    val newMember: Boolean,

    @SerializedName("isPokeAvailable")
    val isPokeAvailable: Boolean,

    @SerializedName("isMiningNow")
    val isMiningNow: Boolean

)
