/*
 * Builds NavDirections values for five navigation actions. Each companion factory wraps its
 * arguments in a private class that pairs a fixed action resource id with a Bundle, and that
 * Bundle is rebuilt from the held values each time arguments is read. NavController reads actionId
 * to pick the action and arguments to pass the values on, so the Bundle keys here must match the
 * argument names the destination reads. Each class compares, hashes and prints by its argument
 * values, so two directions built from equal arguments are interchangeable.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import com.syvaza.arc8.android.app.model.currency.DynamicPrizePool
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

/**
 * This class has no instance members and is used only through its companion factories, which
 * return the private classes below typed as NavDirections.
 */
abstract class TournamentFragmentDirections {
    companion object {
        /**
         * originScreen is stored as given and is not checked against any set of values.
         */
        fun actionShowTournament(tournament: Tournament, originScreen: String): NavDirections {
            return TournamentFragmentDirections.ShowTournament(tournament, originScreen)
        }

        /**
         * nftCollection may be null, and a null is still written under its key, so the key is
         * present in the Bundle either way.
         */
        fun actionShowUnlockExclusive(nftCollection: NftCollection?): NavDirections {
            return ShowUnlockExclusive(nftCollection)
        }

        /**
         * internalWalletAddress may be null and is then stored as a null string under its key.
         */
        fun actionShowGBotDetail(nft: GBotNftParent, internalWalletAddress: String?): NavDirections {
            return TournamentFragmentDirections.ShowGBotDetail(nft, internalWalletAddress)
        }

        fun actionShowFullLeaderboard(tournament: Tournament): NavDirections {
            return ShowFullLeaderboard(tournament)
        }

        fun actionShowDynamicPrizePool(dynamicPrizePool: DynamicPrizePool): NavDirections {
            return ShowDynamicPrizePool(dynamicPrizePool)
        }
    }

    /**
     * Private, so callers get it only as a NavDirections returned by actionShowTournament.
     */
    private class ShowTournament(private val tournament: Tournament, private val originScreen: String) :
        NavDirections {
        override val actionId: Int
            get() = R.id.show_tournament

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changes a caller makes to one returned
                // bundle do not carry over to the next.
                val result = Bundle()
                // The test is on the declared class, not on the instance, so every call takes the
                // same branch. Parcelable wins when a type implements both, and a type with
                // neither throws each time arguments is read.
                if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                    result.putParcelable("tournament", this.tournament as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                    result.putSerializable("tournament", this.tournament as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        Tournament::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The tournament key matches the one TournamentDetailFragmentArgs reads, but no
                // tournamentId is written here.
                result.putString("originScreen", this.originScreen)
                return result
            }

        /**
         * Equality is by value: the tournaments are compared with their own equals first, and the
         * originScreen strings are compared only when the tournaments match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is ShowTournament) {
                return false
            } else {
                return if (this.tournament != other.tournament) {
                    false
                } else {
                    this.originScreen == other.originScreen
                }
            }
        }

        override fun hashCode(): Int {
            // The two field hashes are combined as 31 * hash(tournament) + hash(originScreen). For
            // example, hashes 2 and 5 give 67, and equal directions always hash alike.
            var result = this.tournament.hashCode()
            result = 31 * result + this.originScreen.hashCode()
            return result
        }

        override fun toString(): String {
            // Both values are printed through their own toString, so the output depends on how
            // Tournament renders itself.
            return "ShowTournament(tournament=" + this.tournament + ", originScreen=" + this.originScreen + ")"
        }
    }

    /**
     * Unlike the other four directions, this one's only argument is nullable.
     */
    private class ShowUnlockExclusive(private val nftCollection: NftCollection?) : NavDirections {
        override val actionId: Int
            get() = R.id.show_unlock_exclusive

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NftCollection::class.java)) {
                    result.putParcelable("nftCollection", this.nftCollection as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NftCollection::class.java)) {
                    result.putSerializable("nftCollection", this.nftCollection as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        NftCollection::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is ShowUnlockExclusive) {
                return false
            } else {
                // Two null collections compare equal here, because == on nullable values treats
                // null == null as true.
                return this.nftCollection == other.nftCollection
            }
        }

        override fun hashCode(): Int {
            // A null collection hashes to 0, which keeps hashCode consistent with equals when both
            // values are null.
            return this.nftCollection?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ShowUnlockExclusive(nftCollection=" + this.nftCollection + ")"
        }
    }

    /**
     * Pairs the nft with an optional wallet address string under the show_g_bot_detail action.
     */
    private class ShowGBotDetail(private val nft: GBotNftParent, private val internalWalletAddress: String?) :
        NavDirections {
        override val actionId: Int
            get() = R.id.show_g_bot_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(GBotNftParent::class.java)) {
                    result.putParcelable("nft", this.nft as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GBotNftParent::class.java)) {
                    result.putSerializable("nft", this.nft as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        GBotNftParent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // putString is called even for a null address, so the destination sees the key
                // with a null value rather than no key.
                result.putString("internalWalletAddress", this.internalWalletAddress)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is ShowGBotDetail) {
                return false
            } else {
                return if (this.nft != other.nft) {
                    false
                } else {
                    // Nullable strings compare with ==, so two null addresses count as equal.
                    this.internalWalletAddress == other.internalWalletAddress
                }
            }
        }

        override fun hashCode(): Int {
            var result = this.nft.hashCode()
            // A null address adds 0. For example, an nft hash of 3 with a null address gives 31 *
            // 3 + 0 = 93.
            result = 31 * result + (this.internalWalletAddress?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ShowGBotDetail(nft=" + this.nft + ", internalWalletAddress=" + this.internalWalletAddress + ")"
        }
    }

    /**
     * Carries the same tournament key as ShowTournament but has no originScreen, and it uses a
     * different action id.
     */
    private class ShowFullLeaderboard(private val tournament: Tournament) : NavDirections {
        override val actionId: Int
            get() = R.id.show_full_leaderboard

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                    // This is the same class-level Parcelable-then-Serializable choice as in
                    // ShowTournament, so the two actions encode a tournament identically.
                    result.putParcelable("tournament", this.tournament as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                    result.putSerializable("tournament", this.tournament as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        Tournament::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is ShowFullLeaderboard) {
                return false
            } else {
                // A single non-null field decides equality, and hashCode below uses that same
                // field, so the two stay consistent.
                return this.tournament == other.tournament
            }
        }

        override fun hashCode(): Int {
            return this.tournament.hashCode()
        }

        override fun toString(): String {
            return "ShowFullLeaderboard(tournament=" + this.tournament + ")"
        }
    }

    /**
     * Wraps a non-null DynamicPrizePool for the show_dynamic_prize_pool action.
     */
    private class ShowDynamicPrizePool(private val dynamicPrizePool: DynamicPrizePool) : NavDirections {
        override val actionId: Int
            get() = R.id.show_dynamic_prize_pool

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If DynamicPrizePool is neither Parcelable nor Serializable, this getter throws
                // every time it is read, not when the direction is created.
                if (Parcelable::class.java.isAssignableFrom(DynamicPrizePool::class.java)) {
                    result.putParcelable("dynamicPrizePool", this.dynamicPrizePool as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DynamicPrizePool::class.java)) {
                    result.putSerializable("dynamicPrizePool", this.dynamicPrizePool as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        DynamicPrizePool::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is ShowDynamicPrizePool) {
                return false
            } else {
                return this.dynamicPrizePool == other.dynamicPrizePool
            }
        }

        override fun hashCode(): Int {
            // The argument is non-null, so its hash is used directly with no null fallback.
            return this.dynamicPrizePool.hashCode()
        }

        override fun toString(): String {
            return "ShowDynamicPrizePool(dynamicPrizePool=" + this.dynamicPrizePool + ")"
        }
    }
}
