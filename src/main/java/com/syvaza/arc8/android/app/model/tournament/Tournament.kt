/*
 * Models a tournament that can travel between Android components as a Parcelable, and derives
 * display values from its raw fields. writeToParcel and TournamentCreator must handle the fields
 * in the same order, so a field added or moved in one must be changed in the other too. Nested
 * models are written inline by their own writeToParcel, and nullable fields sit behind a 0/1
 * presence flag. The getters turn the raw type string into an enum or icon choice and pick an
 * image. setEntriesLeftTextView formats a remaining-entries label.
 */
package com.syvaza.arc8.android.app.model.tournament

import kotlinx.parcelize.parcelableCreator

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.Entry
import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.game.GameInitData
import com.syvaza.arc8.android.app.model.game.GameMetadata
import com.google.gson.Gson
import kotlinx.parcelize.parcelableCreator

class Tournament(
        var id: Int,
        var uuid: String,
        var type: String,
        var entryType: String,
        var status: String,
        var game: Game,
        var gameMetadata: GameMetadata,
        var entryFee: Currency,
        var tournamentPrizePool: TournamentPrizePool,
        var numberOfAllowedEntries: Int,
        var featured: Boolean,
        var image: String,
        var startTimestamp: String,
        var endTimestamp: String,
        var numberOfEntriesLeft: Int,
        var playerCount: Int,
        var authenticatedUser: TournamentUser?,
        var ranking: ArrayList<TournamentRanking>,
        var prizePoolWinners: Int,
        var tournamentEntry: Entry,
        var partner: SmallPartner?,
        var maxAllowedUsers: Int?
) : Parcelable {

    /**
     * Neither list is written to the parcel, so both are empty on a Tournament rebuilt by
     * TournamentCreator.
     */
    var betterPlayers = ArrayList<TournamentRanking>()
    var worsePlayers = ArrayList<TournamentRanking>()

    enum class TournamentType {
        PRACTICE,
        PRACTICE_PREMIUM,
        TOKEN,
        RAPID_PRACTICE,
        RAPID_PRACTICE_PREMIUM,
        RAPID_TOKEN
    }

    companion object TournamentCompanion {

        @JvmField
        val CREATOR: Parcelable.Creator<Tournament> = TournamentCreator()

        /**
         * Any unknown string falls back to PRACTICE: "rapid_token" gives RAPID_TOKEN, but "cash",
         * which entryIconRes checks for, gives PRACTICE.
         */
        fun parseType(type: String) = when(type) {
            "practice" -> TournamentType.PRACTICE
            "practice_premium" -> TournamentType.PRACTICE_PREMIUM
            "token" -> TournamentType.TOKEN
            "rapid_practice" -> TournamentType.RAPID_PRACTICE
            "rapid_practice_premium" -> TournamentType.RAPID_PRACTICE_PREMIUM
            "rapid_token" -> TournamentType.RAPID_TOKEN
            else -> TournamentType.PRACTICE
        }

    }

    /**
     * Builds a new Gson on each access and serialises a GameInitData tagged "tournament", filled
     * from the metadata seed and the game's config, play time and pause and already-played flags,
     * with its last two arguments null.
     */
    val initData: String
        get() = Gson().toJson(GameInitData(gameMetadata.seed, "tournament", game.config, game.playTime, game.metadata.pauseScorePenalization, game.metadata.gameAlreadyPlayed, null, null))

    val tournamentImage: String
        get() {
            // TextUtils.isEmpty counts both null and "" as empty, so the !! on imageLarge runs
            // only once it is known to be non-empty.
            if(TextUtils.isEmpty(image)) {
                return if(TextUtils.isEmpty(game.imageLarge)) game.image else game.imageLarge!!
            }
            return image
        }

    val entryCurrency: String
        get() = entryFee.getValue()

    val rewardCurrency: String
        get() = tournamentPrizePool.value

    /**
     * Compares the raw type string, not tournamentType: only exactly "token" uses the entry
     * currency's icon, so "rapid_token" gets the trophy drawable.
     */
    val entryIconRes: Any
        get() = if(type == "token") entryFee.iconRes else if(type == "cash") R.drawable.ic_coin else R.drawable.ic_dollar_tournament_trophy

    val rewardIconRes: Any
        get() {
            // Only "token" and "practice_premium" take the prize pool's icon; the rapid variants
            // and all other types get the trophy drawable.
            return when(type) {
                "token" -> tournamentPrizePool.rewardIconRes
                "practice_premium" -> tournamentPrizePool.rewardIconRes
                else -> R.drawable.ic_dollar_tournament_trophy
            }
        }

    val tournamentType: TournamentType
        get() = parseType(type)

    val isExternalCollectionTournament: Boolean
        get() = TextUtils.equals(entryType, "externalCollection")

    /**
     * Does nothing for a null view and hides the label once more than 10 entries remain.
     */
    fun setEntriesLeftTextView(entries: TextView?, context: Context) {
        if(entries == null) {
            return
        }

        if(numberOfEntriesLeft > 10) {
            entries.visibility = View.GONE
        } else {
            entries.visibility = View.VISIBLE

            // Branch order matters. For 0 entries left it shows the zero text, and for 2 to 10 the
            // count. With 1 left and numberOfAllowedEntries 1 it shows the single-entry-per-player
            // text; with 1 left and 3 allowed, the one-entry-left text. Negative counts also reach
            // the last branch.
            entries.text = when {
                numberOfEntriesLeft == 0 -> context.getString(R.string.tournament_zero_entries_left)
                numberOfEntriesLeft >= 2 -> context.getString(R.string.tournament_multiple_entries_left, numberOfEntriesLeft)
                numberOfAllowedEntries == 1 -> context.getString(R.string.single_entry_per_player_tournament)
                else -> context.getString(R.string.tournament_one_entr_left)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in TournamentCreator.createFromParcel; both must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(uuid)
        out.writeString(type)
        out.writeString(entryType)
        out.writeString(status)
        // Written inline without a class name or presence flag, so these four objects are never
        // null and the reader calls each type's creator directly.
        game.writeToParcel(out, flags)
        gameMetadata.writeToParcel(out, flags)
        entryFee.writeToParcel(out, flags)
        tournamentPrizePool.writeToParcel(out, flags)
        out.writeInt(numberOfAllowedEntries)
        // Booleans go in as an int; the reader treats any nonzero value as true.
        out.writeInt(if(featured) 1 else 0)
        out.writeString(image)
        out.writeString(startTimestamp)
        out.writeString(endTimestamp)
        out.writeInt(numberOfEntriesLeft)
        out.writeInt(playerCount)
        // Nullable values are preceded by a 0/1 presence flag
        val tempTournamentUser = authenticatedUser
        if(tempTournamentUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tempTournamentUser.writeToParcel(out, flags)
        }
        // The size is written before the elements so the reader knows how many rankings to read
        // back.
        out.writeInt(ranking.size)
        for(rank in ranking) {
            rank.writeToParcel(out, flags)
        }
        out.writeInt(prizePoolWinners)
        tournamentEntry.writeToParcel(out, flags)
        val tempPartner = partner
        if(tempPartner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tempPartner.writeToParcel(out, flags)
        }
        val tempAllowedUsers = maxAllowedUsers
        if(tempAllowedUsers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The value follows its flag, so the reader must read the flag before the int.
            out.writeInt(tempAllowedUsers)
        }
    }

    /**
     * readString returns String?, and the !! assertions rely on writeToParcel having written only
     * non-null strings.
     */
    class TournamentCreator: Parcelable.Creator<Tournament> {
        override fun createFromParcel(parcel: Parcel): Tournament {
            val id = parcel.readInt()
            val uuid = parcel.readString()
            val type = parcel.readString()
            val entryType = parcel.readString()
            val status = parcel.readString()
            val game = Game.CREATOR.createFromParcel(parcel)
            val gameMetadata = GameMetadata.CREATOR.createFromParcel(parcel)
            // Currency is read through parcelize's parcelableCreator rather than a CREATOR field.
            val entryFee = parcelableCreator<Currency>().createFromParcel(parcel)
            val prizePool = TournamentPrizePool.CREATOR.createFromParcel(parcel)
            val numberOfAllowedEntries = parcel.readInt()
            val featured = parcel.readInt() != 0
            val image = parcel.readString()
            val startTimestamp = parcel.readString()
            val endTimestamp = parcel.readString()
            val numberOfEntriesLeft = parcel.readInt()
            val playerCount = parcel.readInt()
            val authenticatedUser = if(parcel.readInt() == 0) null else TournamentUser.CREATOR.createFromParcel(parcel)
            val rankSize = parcel.readInt()
            // Capacity is set to the known size, so the list never has to grow while it fills.
            val ranking = ArrayList<TournamentRanking>(rankSize)
            for(i: Int in 0 until rankSize) {
                ranking.add(TournamentRanking.CREATOR.createFromParcel(parcel))
            }
            val prizePoolWinners = parcel.readInt()
            val tournamentEntry = Entry.CREATOR.createFromParcel(parcel)
            val partner = if(parcel.readInt() == 0) null else SmallPartner.CREATOR.createFromParcel(parcel)
            val maxAllowedUsers = if(parcel.readInt() == 0) null else parcel.readInt()
            return Tournament(
                    id,
                    uuid!!,
                    type!!,
                    entryType!!,
                    status!!,
                    game,
                    gameMetadata,
                    entryFee,
                    prizePool,
                    numberOfAllowedEntries,
                    featured,
                    image!!,
                    startTimestamp!!,
                    endTimestamp!!,
                    numberOfEntriesLeft,
                    playerCount,
                    authenticatedUser,
                    ranking,
                    prizePoolWinners,
                    tournamentEntry,
                    partner,
                    maxAllowedUsers
            )
        }

        override fun newArray(size: Int): Array<Tournament?> {
            return arrayOfNulls(size)
        }
    }
}
