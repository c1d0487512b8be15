/*
 * Builds the NavDirections the app's navigation controller follows to reach its destination
 * screens. Each companion factory either wraps a bare action id in ActionOnlyNavDirections or
 * returns a private directions object holding that screen's inputs. The controller reads actionId
 * to pick the action and reads arguments, which each private class builds fresh as a Bundle keyed
 * by argument name. An object argument is stored as Parcelable or Serializable, chosen by a
 * reflection check on its declared class; any other type throws UnsupportedOperationException when
 * arguments is read, not when the factory is called. The private classes compare and hash by their
 * fields, so directions built from equal inputs are equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.PartnerPromotion
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

//---------------------------//
// DESTINATIONS DIRECTIONS
//---------------------------//

abstract class AppNavDirections {

    /**
     * The companion is the only way to obtain the private direction classes, so callers only ever
     * hold them as NavDirections.
     */
    companion object AppNavDirectionsFactory {

        /**
         * The values are not checked against each other: old and new monsters, energies and the
         * count go into the bundle exactly as passed.
         */
        fun evolution(oldMonster: Monster, newMonster: Monster, oldEnergy: Int, newEnergy: Int, foodStats: MonsterFoodStats, monstersCount: Int): NavDirections =
                ShowEvolutionDirections(oldMonster, newMonster, oldEnergy, newEnergy, foodStats, monstersCount)

        fun gameplay(selectedGameContext: SelectedGameContext): NavDirections = ShowGameplayDirections(selectedGameContext)

        fun luckyEvent(luckyEvent: LuckyEvent): NavDirections = ShowLuckyEventDirections(luckyEvent)

        /**
         * Action-only directions carry just an action id and no arguments, so the destination
         * reached this way receives nothing from this side.
         */
        fun showLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_show_login)

        fun monsterDetail(monster: Monster): NavDirections = ShowMonsterDetailDirections(monster)

        fun monsterStats(monster: Monster, selectedPage: Int): NavDirections = ShowMonsterStatsDirections(monster, selectedPage)

        fun newMonster(monsterId: Int): NavDirections = ShowNewMonsterDirections(monsterId)

        fun showPasswordReset(): NavDirections = ActionOnlyNavDirections(R.id.action_show_password_reset)

        fun promotionDetail(partnerPromotion: PartnerPromotion): NavDirections = ShowPromotionDetailDirections(partnerPromotion)

        fun showSignup(): NavDirections = ActionOnlyNavDirections(R.id.action_show_signup)

        fun showSignUpAddInformation(): NavDirections = ActionOnlyNavDirections(R.id.action_show_sign_up_add_information)

        /**
         * tournament may be null, but tournamentId is always written, so the destination still
         * gets an id when no tournament object is at hand.
         */
        fun tournamentDetail(tournament: Tournament?, tournamentId: Int): NavDirections = ShowTournamentDirections(tournament, tournamentId)

        /**
         * A null nftCollection is accepted; the bundle still gets an "nftCollection" entry whose
         * value is null.
         */
        fun nftCollectionDetail(nftCollection: NftCollection?): NavDirections = ShowUnlockExclusiveDirections(nftCollection)

        fun toLevelProgress(): NavDirections = ActionOnlyNavDirections(R.id.show_level_progress)

        /**
         * A new user's first home visit goes on to the first monster.
         */
        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.show_first_monster)

        /**
         * Goes through the same path as the other factories; only the Int count is carried.
         */
        fun toUnclaimedActivity(activityCount: Int): NavDirections = ShowUnclaimedActivityDirections(activityCount)
    }

    /**
     * As a data class it gets equals, hashCode and toString derived from activityCount, so unlike
     * the classes below it has none written by hand; its toString therefore prints the full class
     * name.
     */
    private data class ShowUnclaimedActivityDirections(val activityCount: Int) : NavDirections {
        override val actionId: Int get() = R.id.show_unclaimed_activity
        /**
         * The getter builds a new Bundle on every read, so a caller changing the returned bundle
         * does not affect later reads.
         */
        override val arguments: Bundle get() = Bundle().apply { putInt("activityCount", activityCount) }
    }

    /**
     * The six inputs are held privately and only leave this object through the arguments bundle.
     */
    private class ShowEvolutionDirections(private val oldMonster: Monster, private val newMonster: Monster, private val oldEnergy: Int, private val newEnergy: Int, private val foodStats: MonsterFoodStats, private val monstersCount: Int) : NavDirections {
        override val actionId: Int get() = R.id.action_show_evolution

        /**
         * Entries are written in parameter order, so if Monster cannot be stored the exception is
         * thrown before any Int entry is added.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The test looks at the declared Monster class, not the runtime instance, so the same
            // branch runs on every call; a class implementing both interfaces goes the Parcelable
            // way.
            if (Parcelable::class.java.isAssignableFrom(Monster::class.java)) {
                result.putParcelable("oldMonster", this.oldMonster as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Monster::class.java)) {
                result.putSerializable("oldMonster", this.oldMonster as Serializable)
            } else {
                // Reached only when Monster implements neither interface; the message names the
                // class so the failing argument type is visible in the stack trace.
                throw UnsupportedOperationException(Monster::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // newMonster repeats the same check because both fields share the Monster type and are
            // stored under separate keys.
            if (Parcelable::class.java.isAssignableFrom(Monster::class.java)) {
                result.putParcelable("newMonster", this.newMonster as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Monster::class.java)) {
                result.putSerializable("newMonster", this.newMonster as Serializable)
            } else {
                throw UnsupportedOperationException(Monster::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // No range checks apply: with oldEnergy 40 and newEnergy 55, the bundle holds 40 and
            // 55 as given, and a drop in energy passes through just the same.
            result.putInt("oldEnergy", this.oldEnergy)
            result.putInt("newEnergy", this.newEnergy)
            // foodStats has its own type, so it gets a separate assignability check and can fail
            // on its own even when Monster succeeds.
            if (Parcelable::class.java.isAssignableFrom(MonsterFoodStats::class.java)) {
                result.putParcelable("foodStats", this.foodStats as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MonsterFoodStats::class.java)) {
                result.putSerializable("foodStats", this.foodStats as Serializable)
            } else {
                throw UnsupportedOperationException(MonsterFoodStats::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("monstersCount", this.monstersCount)
            return result
        }

        /**
         * The javaClass comparison means only another ShowEvolutionDirections can be equal, and
         * then only when all six fields match by their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowEvolutionDirections

            if (oldMonster != other.oldMonster) return false
            if (newMonster != other.newMonster) return false
            if (oldEnergy != other.oldEnergy) return false
            if (newEnergy != other.newEnergy) return false
            if (foodStats != other.foodStats) return false
            if (monstersCount != other.monstersCount) return false

            return true
        }

        /**
         * Each step multiplies by 31 and adds the next field's hash. With all earlier hashes 0,
         * energies 40 and 55 and monstersCount 3, the last three steps give 40, then 31*40+55 =
         * 1295, then 1295*31 = 40145 after the foodStats step with hash 0, then 31*40145+3 =
         * 1244498. Overflow wraps silently, as for any Int.
         */
        override fun hashCode(): Int {
            var result = oldMonster.hashCode()
            result = 31 * result + newMonster.hashCode()
            result = 31 * result + oldEnergy.hashCode()
            result = 31 * result + newEnergy.hashCode()
            result = 31 * result + foodStats.hashCode()
            result = 31 * result + monstersCount.hashCode()
            return result
        }

        /**
         * The printed name drops the Directions suffix; equality does not depend on this text.
         */
        override fun toString(): String {
            return "ShowEvolution(oldMonster=$oldMonster, newMonster=$newMonster, oldEnergy=$oldEnergy, newEnergy=$newEnergy, foodStats=$foodStats, monstersCount=$monstersCount)"
        }
    }

    /**
     * Carries one required SelectedGameContext to the gameplay action.
     */
    private class ShowGameplayDirections(private val selectedGameContext: SelectedGameContext) : NavDirections {
        override val actionId: Int get() = R.id.action_show_gameplay

        override val arguments: Bundle get() {
            val result = Bundle()
            // As with Monster, the branch depends only on the declared SelectedGameContext class,
            // so a type that stores fine once stores fine on every call.
            if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                result.putParcelable("selectedGameContext", this.selectedGameContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                result.putSerializable("selectedGameContext", this.selectedGameContext as Serializable)
            } else {
                throw UnsupportedOperationException(SelectedGameContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowGameplayDirections

            if (selectedGameContext != other.selectedGameContext) return false

            return true
        }

        /**
         * With one field, the hash is simply that field's hash and no 31 factor is applied.
         */
        override fun hashCode(): Int {
            var result = selectedGameContext.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowGameplay(selectedGameContext=$selectedGameContext)"
        }
    }

    /**
     * Carries one required LuckyEvent; the same store-or-throw rule applies when arguments is
     * read.
     */
    private class ShowLuckyEventDirections(private val luckyEvent: LuckyEvent) : NavDirections {
        override val actionId: Int get() = R.id.action_show_lucky_event

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(LuckyEvent::class.java)) {
                result.putParcelable("luckyEvent", this.luckyEvent as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LuckyEvent::class.java)) {
                result.putSerializable("luckyEvent", this.luckyEvent as Serializable)
            } else {
                throw UnsupportedOperationException(LuckyEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowLuckyEventDirections

            if (luckyEvent != other.luckyEvent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = luckyEvent.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowLuckyEvent(luckyEvent=$luckyEvent)"
        }
    }

    /**
     * Uses the key "monster", the same key the stats directions use, so a screen reading "monster"
     * can take its input from either action.
     */
    private class ShowMonsterDetailDirections(private val monster: Monster) : NavDirections {
        override val actionId: Int get() = R.id.action_show_monster_detail

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Monster::class.java)) {
                result.putParcelable("monster", this.monster as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Monster::class.java)) {
                result.putSerializable("monster", this.monster as Serializable)
            } else {
                throw UnsupportedOperationException(Monster::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowMonsterDetailDirections

            if (monster != other.monster) return false

            return true
        }

        override fun hashCode(): Int {
            var result = monster.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowMonsterDetail(monster=$monster)"
        }
    }

    /**
     * selectedPage is passed through with no bounds check; any Int, including a negative one,
     * reaches the bundle.
     */
    private class ShowMonsterStatsDirections(private val monster: Monster, private val selectedPage: Int) : NavDirections {
        override val actionId: Int get() = R.id.action_show_monster_stats

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Monster::class.java)) {
                result.putParcelable("monster", this.monster as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Monster::class.java)) {
                result.putSerializable("monster", this.monster as Serializable)
            } else {
                throw UnsupportedOperationException(Monster::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("selectedPage", this.selectedPage)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowMonsterStatsDirections

            if (monster != other.monster) return false
            if (selectedPage != other.selectedPage) return false

            return true
        }

        /**
         * Example: a monster hash of 10 and selectedPage 2 give 31*10+2 = 312.
         */
        override fun hashCode(): Int {
            var result = monster.hashCode()
            result = 31 * result + selectedPage.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowMonsterStats(monster=$monster, selectedPage=$selectedPage)"
        }
    }

    /**
     * Only an Int travels here, so there is no reflection check and reading arguments cannot
     * throw.
     */
    private class ShowNewMonsterDirections(private val monsterId: Int) : NavDirections {
        override val actionId: Int get() = R.id.action_show_new_monster

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("monsterId", this.monsterId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowNewMonsterDirections

            if (monsterId != other.monsterId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = monsterId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowNewMonster(monsterId=$monsterId)"
        }
    }

    /**
     * Carries one required PartnerPromotion under the key "partnerPromotion".
     */
    private class ShowPromotionDetailDirections(private val partnerPromotion: PartnerPromotion) : NavDirections {
        override val actionId: Int get() = R.id.action_show_promotion_detail

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PartnerPromotion::class.java)) {
                result.putParcelable("partnerPromotion", this.partnerPromotion as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PartnerPromotion::class.java)) {
                result.putSerializable("partnerPromotion", this.partnerPromotion as Serializable)
            } else {
                throw UnsupportedOperationException(PartnerPromotion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowPromotionDetailDirections

            if (partnerPromotion != other.partnerPromotion) return false

            return true
        }

        override fun hashCode(): Int {
            var result = partnerPromotion.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowPromotionDetail(partnerPromotion=$partnerPromotion)"
        }
    }

    /**
     * The only class in this file that takes both a nullable object and an id, so the receiver may
     * get one, the other, or both filled.
     */
    private class ShowTournamentDirections(private val tournament: Tournament?, private val tournamentId: Int) : NavDirections {
        override val actionId: Int get() = R.id.action_show_tournament

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs even when tournament is null; the nullable casts let null pass, so
            // the "tournament" key is then written with a null value, not left out.
            if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putParcelable("tournament", this.tournament as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putSerializable("tournament", this.tournament as Serializable?)
            } else {
                throw UnsupportedOperationException(Tournament::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("tournamentId", this.tournamentId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowTournamentDirections

            if (tournament != other.tournament) return false
            if (tournamentId != other.tournamentId) return false

            return true
        }

        override fun hashCode(): Int {
            // A null tournament hashes as 0, so a null tournament with tournamentId 7 gives 31*0+7
            // = 7.
            var result = tournament?.hashCode() ?: 0
            result = 31 * result + tournamentId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowTournament(tournament=$tournament, tournamentId=$tournamentId)"
        }
    }

    private class ShowUnlockExclusiveDirections(private val nftCollection: NftCollection?) : NavDirections {
        override val actionId: Int get() = R.id.action_show_unlock_exclusive

        override val arguments: Bundle get() {
            val result = Bundle()
            // As with tournament, a null nftCollection still passes the type check and is stored
            // under "nftCollection" as null.
            if (Parcelable::class.java.isAssignableFrom(NftCollection::class.java)) {
                result.putParcelable("nftCollection", this.nftCollection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NftCollection::class.java)) {
                result.putSerializable("nftCollection", this.nftCollection as Serializable?)
            } else {
                throw UnsupportedOperationException(NftCollection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowUnlockExclusiveDirections

            if (nftCollection != other.nftCollection) return false

            return true
        }

        override fun hashCode(): Int {
            // A null collection hashes to 0, so all such directions share one hash and, by equals,
            // are equal to each other.
            var result = nftCollection?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "ShowUnlockExclusive(nftCollection=$nftCollection)"
        }
    }
}
