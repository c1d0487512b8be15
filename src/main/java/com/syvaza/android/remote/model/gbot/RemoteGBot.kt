/*
 * Gives the shape Gson parses one gBot record into, with each property tied by @SerializedName to
 * its JSON key. It holds identity, media links, wallet, state flags, timestamps and two
 * RemoteGBotStats objects, the current and the starting ones. Only the two timestamps, status and
 * profilePicture are typed nullable. Gson can still leave a non-null property null when its key is
 * missing from the JSON.
 */
package com.syvaza.android.remote.model.gbot

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all the properties, including both stats
 * objects. Every property is a var, so a parsed record can still be changed. The JSON key "class"
 * goes to gBotClass because class is a reserved word in Kotlin.
 */
data class RemoteGBot(
    @SerializedName("id") var id: Int,
    @SerializedName("tokenId") var tokenId: String,
    @SerializedName("currentMetadata") var currentMetadata : String,
    @SerializedName("name") var name : String,
    @SerializedName("description") var description : String,
    @SerializedName("imageUrl") var imageUrl : String,
    @SerializedName("secondaryImageUrl") var secondaryImageUrl : String,
    @SerializedName("videoUrl") var videoUrl : String,
    @SerializedName("secondaryVideoUrl") var secondaryVideoUrl : String,
    @SerializedName("brandName") var brandName : String,
    @SerializedName("class") var gBotClass : String,
    @SerializedName("rarity") var rarity : String,
    @SerializedName("visualId") var visualId : Int,
    @SerializedName("edition") var edition : String,
    @SerializedName("walletAddress") var walletAddress : String,
    @SerializedName("opened") var opened : Boolean,
    @SerializedName("cooldownPeriodTimestamp") var cooldownPeriodTimestamp : String?,
    @SerializedName("lockedTimestamp") var lockedTimestamp : String?,
    @SerializedName("stats") var stats : RemoteGBotStats,
    @SerializedName("startingStats") var startingStats : RemoteGBotStats,
    @SerializedName("status") var status : String?,
    @SerializedName("type")var type : String,
    @SerializedName("profilePicture")var profilePicture : String?
)
