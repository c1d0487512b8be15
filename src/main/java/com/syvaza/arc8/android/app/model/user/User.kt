/*
 * Holds a player's profile and identity check (KYC) status, and lets it travel between Android
 * components as a Parcelable. The two nullable nested objects are written as a 0 or 1 presence
 * flag followed by their own contents, and the private parcel constructor reads the flags and
 * fields in the same order writeToParcel writes them. The status helpers turn the stored status
 * text into the VerificationStatus enum, and the verified, pending and hot-wallet checks are all
 * derived from that one result.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class User(
    val id: Int,
    var firstname: String?,
    var lastname: String?,
    var nickname: String,
    var email: String?,
    var emailVerifiedAt: String?,
    var photo: String?,
    var pushSettings: PushSettings?,
    var referralShareUrl: String?,
    var kycVerificationStatus: String?,
    val isUserAnonymous: Boolean,
    val identities: UserIdentities?
) : Parcelable {

    /**
     * Field order must match writeToParcel; nickname is read as non-null and throws if a null
     * string comes back.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PushSettings.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) UserIdentities.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(nickname)
        parcel.writeString(email)
        parcel.writeString(emailVerifiedAt)
        parcel.writeString(photo)
        // A 0 flag stands for null; otherwise 1 is followed by the settings' own data, which the
        // reader consumes only when the flag is nonzero.
        pushSettings.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(referralShareUrl)
        parcel.writeString(kycVerificationStatus)
        parcel.writeInt(if (isUserAnonymous) 1 else 0)
        // Same presence flag as pushSettings, so the reader knows whether identity data follows.
        identities.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each constant's lowercased name is the text that getVerificationStatus matches against.
     */
    enum class VerificationStatus {
        APPROVED,
        DECLINED,
        PENDING,
        NONE,
    }

    /*
        Returns User Level progress, currently always 0
     */
    fun getLevelProgress(): Int {
        return 0
    }

    /*
        Returns User's KYC verification status
     */
    fun getVerificationStatus(): VerificationStatus {
        // Matching is case-sensitive: "approved" maps to APPROVED, but "Approved" or a null status
        // falls through every check to NONE.
        if (TextUtils.equals(this.kycVerificationStatus, VerificationStatus.APPROVED.name.lowercase())) {
            return VerificationStatus.APPROVED
        }

        if (TextUtils.equals(this.kycVerificationStatus, VerificationStatus.DECLINED.name.lowercase())) {
            return VerificationStatus.DECLINED
        }

        if (TextUtils.equals(this.kycVerificationStatus, VerificationStatus.PENDING.name.lowercase())) {
            return VerificationStatus.PENDING
        }

        return VerificationStatus.NONE
    }

    /*
        Returns true if user is verified otherwise false
     */
    fun isVerified(): Boolean {
        // Only APPROVED counts; PENDING and DECLINED both return false.
        return this.getVerificationStatus() == VerificationStatus.APPROVED
    }

    /** A player still without a picture (a new Google or Facebook player): the profile screen completes it. */
    fun isProfileIncomplete(): Boolean = TextUtils.isEmpty(photo)

    /**
     * True only for the exact lowercase pending status text.
     */
    fun isPendingVerification(): Boolean = getVerificationStatus() == VerificationStatus.PENDING

    /** A player whose identity check is approved plays with the app's own (hot) wallet: no wallet to connect. */
    fun isHotUser(): Boolean = isVerified()

    companion object {

        /*
            Returns user with default attributes
         */
        fun createDefault(): User {
            // The null status makes getVerificationStatus return NONE, so a default user is
            // neither verified nor a hot user.
            return User(0, null, null, "", null, null, "", null, null, null, false, null)
        }

        // JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
