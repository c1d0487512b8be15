/*
 * Builds event records for the remote API. createGameDetailOpened produces an event named
 * "game-detail-opened" whose metadata is a JSON string that Gson builds from a
 * GameDetailOpenMetadata. Before that, getSectionName turns the section enum into its wire string.
 * The creation time comes from TimestampFormat.isoTimestamp() at the moment of the call.
 */
package com.syvaza.android.remote.model.common

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.cache.TimestampFormat

/**
 * All fields are private and have no accessors here. propermetadataties is sent under the JSON key
 * "metadata".
 */
class RemoteEvent(
    @SerializedName("name")
    private var name: String,
    @SerializedName("properties")
    private var properties: String?,
    @SerializedName("metadata")
    private var propermetadataties: String?,
    @SerializedName("createdTimestamp")
    private var createdTimestamp: String
) {

    companion object {
        fun createGameDetailOpened(
            gameId: Int,
            position: Int,
            screen: String,
            section: GameSectionType,
        ): RemoteEvent {

            val sectionName = getSectionName(section)

            // The metadata is serialised to a string first, so the event carries it as a JSON
            // string value, e.g. "{\"gameId\":5,\"position\":2,...}", rather than as a nested
            // object.
            return RemoteEvent(
                name = "game-detail-opened",
                properties = null,
                propermetadataties = Gson().toJson(
                    GameDetailOpenMetadata(
                        gameId = gameId,
                        position = position,
                        screen = screen,
                        section = sectionName
                    )
                ),
                createdTimestamp = TimestampFormat.isoTimestamp()
            )
        }

        /**
         * The when covers all eight enum constants with no else branch, so adding a constant
         * without a branch here stops compilation.
         */
        fun getSectionName(section: GameSectionType): String =
            when (section) {
                GameSectionType.YOUR_GAMES -> "your-games"
                GameSectionType.NOT_APPLICABLE -> "not-applicable"
                GameSectionType.TOP_GAMES -> "top-games"
                GameSectionType.TRENDING -> "trending"
                GameSectionType.PROMO_CAROUSEL -> "promo-carousel"
                GameSectionType.NFT_COLLECTION -> "nft-collection"
                GameSectionType.PARTNERS -> "partner-games"
                GameSectionType.LAST_PLAYED -> "last-played"
            }

        enum class GameSectionType {
            YOUR_GAMES, LAST_PLAYED, TRENDING, TOP_GAMES, NOT_APPLICABLE, PROMO_CAROUSEL, NFT_COLLECTION, PARTNERS
        }
    }

    class GameDetailOpenMetadata(
        @SerializedName("gameId")
        var gameId: Int,
        @SerializedName("position")
        var position: Int,
        @SerializedName("screen")
        var screen: String,
        @SerializedName("section")
        var section: String
    )
}
