/*
 * Gson model of one mining slot: the token it mines and at what rate, the level and optional price
 * that unlock it, the session length in hours, its reward, and the monster placed in it, if any.
 */
package com.syvaza.android.remote.model.mining

import com.syvaza.android.remote.model.currency.RemoteToken
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

/**
 * Only id has a default, so Gson builds this class without its constructor, and a missing id still
 * reads as 0, the JVM default for Int.
 */
data class RemoteMiningSlot(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("miningCryptoCurrency") val miningCryptoCurrency: RemoteToken,
    @SerializedName("miningRate") val miningRate: RemoteVirtualToken,
    @SerializedName("unlockLevel") val unlockLevel: Int,
    @SerializedName("miningSessionHours") val miningSessionHours: Int,
    @SerializedName("unlockPrice") val unlockPrice: RemoteVirtualToken?,
    @SerializedName("reward") val reward: RemoteVirtualToken,
    @SerializedName("isUnlocked") val isUnlocked: Boolean,
    @SerializedName("monsterInSlot") val monsterInSlot: RemoteMonsterInSlot?,
)
