/*
 * Models a game as it arrives in JSON, decoded by Gson into nested models for metadata, release,
 * screenshots, partner and tournament entry. Unlike the token and bot attribute models, it does
 * not implement Parcelable.
 */
package com.syvaza.android.remote.model.game

import com.syvaza.android.remote.model.common.RemoteSmallPartner
import com.syvaza.android.remote.model.tournament.RemoteEntry
import com.google.gson.annotations.SerializedName

/**
 * Gson builds the instance without running this constructor, because not every parameter has a
 * default. So the arrayListOf() default for tutorialScreenshots applies only when the class is
 * created in Kotlin code. Non-null types are also not checked while decoding.
 */
data class RemoteGame(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("status") val status: String,
    @SerializedName("developerId") val developerId: Int,
    @SerializedName("description") val description: String,
    @SerializedName("image") val image: String?,
    @SerializedName("imageLarge") val imageLarge: String?,
    @SerializedName("video") val video: String?,
    @SerializedName("releasedTimestamp") val releasedTimestamp: String?,
    @SerializedName("maxScoreEstimate") val maxScoreEstimate: Int,
    @SerializedName("leaderboardType") val leaderboardType: String,
    @SerializedName("metadata") val metadata: RemoteMetadata,
    @SerializedName("release") val release: RemoteRelease?,
    @SerializedName("config") val config: String,
    @SerializedName("playTime") val playTime: Int,
    @SerializedName("playerCountInLast24Hours") val playerCountInLast24Hours: Int,
    @SerializedName("tutorialScreenshots") var tutorialScreenshots : ArrayList<RemoteScreenShot> = arrayListOf(),
    @SerializedName("highScore") var highScore: Int?,
    @SerializedName("partner") var partner: RemoteSmallPartner?,
    @SerializedName("entry") var entry: RemoteEntry?,
    @SerializedName("multiplayer") var multiplayer: Boolean
)
