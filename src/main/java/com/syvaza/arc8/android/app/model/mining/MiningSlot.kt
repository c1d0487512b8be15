/*
 * Holds one mining slot's settings and state: the token mined, its rate, unlock level and price,
 * session length, reward, unlock flag and the monster in the slot, if any. It implements
 * Parcelable so it can travel inside an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two must always change together.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.Token

data class MiningSlot(
	val id: Int = 0,
	val miningCryptoCurrency: Token,
	val miningRate: Currency,
	val unlockLevel: Int,
	val miningSessionHours: Int,
	val unlockPrice: Currency?,
	val reward: Currency,
	val isUnlocked: Boolean,
	val monsterInSlot: MonsterInSlot?
) : Parcelable {
    /**
     * Returns true only when a monster occupies the slot and its isClaimAvailable flag is set; an
     * empty slot gives false.
     */
    fun isMiningReadyToClaim() = monsterInSlot?.isClaimAvailable ?: false
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! on required
     * parcelables throws if one comes back null, while unlockPrice and monsterInSlot may stay
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(Token::class.java.classLoader)!!,
        parcel.readParcelable(Currency::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Currency::class.java.classLoader),
        parcel.readParcelable(Currency::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(MonsterInSlot::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(miningCryptoCurrency, flags)
        parcel.writeParcelable(miningRate, flags)
        parcel.writeInt(unlockLevel)
        parcel.writeInt(miningSessionHours)
        parcel.writeParcelable(unlockPrice, flags)
        parcel.writeParcelable(reward, flags)
        // The Boolean is stored as a byte, 1 for true, and the constructor reads any nonzero byte
        // as true.
        parcel.writeByte(if (isUnlocked) 1 else 0)
        parcel.writeParcelable(monsterInSlot, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiningSlot> {
        override fun createFromParcel(parcel: Parcel): MiningSlot {
            return MiningSlot(parcel)
        }

        override fun newArray(size: Int): Array<MiningSlot?> {
            return arrayOfNulls(size)
        }
    }
}
