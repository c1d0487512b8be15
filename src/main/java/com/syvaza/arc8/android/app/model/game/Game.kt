/*
 * Models a game with its descriptive fields, metadata, optional release, high score, partner and
 * entry, and moves it between Android components as a Parcelable. writeToParcel and the private
 * parcel constructor must agree field by field. Nullable objects and the high score are preceded
 * by a 0/1 presence flag, and screenshots by a count. rapidTournament and gBots are not parcelled,
 * so an unparcelled copy has null and an empty list. defaultGame builds a blank placeholder, and
 * helpers derive the image, player count, access and NFT status.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.syvaza.arc8.android.app.model.common.Entry
import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.tournament.Tournament

import app.util.AppUtils

class Game(
    val id: Int,
    val name: String,
    val slug: String,
    val status: String,
    val developerId: Int,
    val description: String,
    val image: String,
    val imageLarge: String,
    val video: String,
    val releasedTimestamp: String?,
    val maxScoreEstimate: Int,
    val leaderboardType: String,
    val metadata: Metadata,
    val release: Release?,
    val config: String,
    val playTime: Int,
    val playerCountInLast24Hours: Int,
    var tutorialScreenshots: ArrayList<ScreenShot> = arrayListOf(),
    var highScore: Int?,
    var partner: SmallPartner?,
    var entry: Entry?,
    var multiplayer: Boolean
) : Parcelable {

    //Mark: - Overall
    var rapidTournament: Tournament? = null

    //Mark: - GBot
    var gBots: ArrayList<GBot> = arrayListOf()

    /**
     * Returns null rather than an empty list when no GBots are attached; otherwise it collects
     * each bot's tokenId in list order.
     */
    fun getGbotIds(): ArrayList<String>? = if (gBots.isEmpty()) null else {
        val ids = ArrayList<String>()
        gBots.forEach { ids.add(it.tokenId) }
        ids
    }

    //Mark: - Parcelable
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString() as String,
        slug = parcel.readString() as String,
        status = parcel.readString() as String,
        developerId = parcel.readInt(),
        description = parcel.readString() as String,
        image = parcel.readString() as String,
        imageLarge = parcel.readString() as String,
        video = parcel.readString() as String,
        releasedTimestamp = parcel.readString(),
        maxScoreEstimate = parcel.readInt(),
        leaderboardType = parcel.readString() as String,
        metadata = Metadata.CREATOR.createFromParcel(parcel),
        release = if (parcel.readInt() == 0) null else Release.CREATOR.createFromParcel(parcel),
        config = parcel.readString() as String,
        playTime = parcel.readInt(),
        playerCountInLast24Hours = parcel.readInt(),
        tutorialScreenshots = ArrayList<ScreenShot>()
            .apply {
                // Reads the count written before the screenshots, then that many ScreenShot
                // objects. A wrong count would shift every later read.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(ScreenShot.CREATOR.createFromParcel(parcel))
                }
            },
        highScore = parcel.let {
            // A 0 flag means no high score and no value follows. Any other flag is followed by the
            // score, so 1 then 250 reads as 250.
            if (it.readInt() == 0) null
            else it.readInt()
        },
        partner = if (parcel.readInt() == 0) null else SmallPartner.CREATOR.createFromParcel(parcel),
        entry = if (parcel.readInt() == 0) null else Entry.CREATOR.createFromParcel(parcel),
        multiplayer = parcel.let {
            // Any non-zero int reads as true; writeToParcel only writes 1 or 0.
            it.readInt() != 0
        }
    )

    /**
     * Falls back to image when imageLarge is null or empty.
     */
    fun getLargeImage() = if (!TextUtils.isEmpty(imageLarge)) imageLarge else image

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel layout, and each write pairs with a read in the parcel constructor.
     * metadata has no presence flag, so it must always be non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeString(this.slug)
        dest.writeString(this.status)
        dest.writeInt(developerId)
        dest.writeString(this.description)
        dest.writeString(this.image)
        dest.writeString(this.imageLarge)
        dest.writeString(this.video)
        dest.writeString(this.releasedTimestamp)
        dest.writeInt(this.maxScoreEstimate)
        dest.writeString(this.leaderboardType)
        this.metadata.writeToParcel(dest, flags)
        // A flag of 1 precedes the release data; a 0 on its own stands for null.
        if (this.release == null) dest.writeInt(0) else {
            dest.writeInt(1)
            this.release.writeToParcel(dest, flags)
        }
        dest.writeString(this.config)
        dest.writeInt(this.playTime)
        dest.writeInt(this.playerCountInLast24Hours)
        dest.writeInt(this.tutorialScreenshots.size)
        this.tutorialScreenshots.forEach {
            it.writeToParcel(dest, flags)
        }
        // let returns Unit, which is non-null, so the run branch writes 0 only when highScore is
        // null.
        this.highScore?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        this.partner?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        this.entry?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        dest.writeInt(if (this.multiplayer) 1 else 0)
    }

    companion object {
        /**
         * Placeholder with id 1, empty strings, config "{}", highScore 0 and a release at
         * jsVersion 1.0.0. Its entry is null, so both hasFreeAccess and isNftGame return true for
         * it.
         */
        fun defaultGame(): Game =
            Game(
                id = 1,
                name = "",
                slug = "",
                status = "",
                developerId = 0,
                description = "",
                image = "",
                imageLarge = "",
                video = "",
                releasedTimestamp = "",
                maxScoreEstimate = 0,
                leaderboardType = "",
                metadata = Metadata(false, 0),
                release = Release(
                    id = 0,
                    number = 0,
                    url = "",
                    size = 0,
                    jsVersion = "1.0.0"
                ),
                config = "{}",
                playTime = 0,
                playerCountInLast24Hours = 0,
                tutorialScreenshots = arrayListOf(),
                highScore = 0,
                partner = null,
                entry = null,
                multiplayer = false
            )
        @JvmField
        val CREATOR: Parcelable.Creator<Game> = object : Parcelable.Creator<Game> {
            override fun createFromParcel(parcel: Parcel): Game = Game(parcel)

            override fun newArray(size: Int): Array<Game?> = arrayOfNulls(size)
        }
    }

    fun getPlayersCount() =
        AppUtils.formatCount(playerCountInLast24Hours)

    fun hasFreeAccess() = (entry == null || entry?.entryType == Entry.EntryType.ORDINARY)

    /**
     * A null entry yields true here. Otherwise any entry type other than ORDINARY counts as NFT.
     */
    fun isNftGame() = entry?.let {
        it.entryType != Entry.EntryType.ORDINARY
    } ?: run { true }

}
