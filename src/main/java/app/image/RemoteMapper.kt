/*
 * Converts the network models (the Remote* types) into the app's model objects. A few functions
 * convert the other way: monsters and battle connection data become the SyvazaJS types, and
 * ActionRecord or RoomKey become RemoteGamePause or RemoteGameScore. Every converter is a
 * stateless function on the companion object, and composite converters delegate to leaf ones; a
 * tournament, for example, flows through toGame, toRewardCurrency, toVirtualTokens, toVirtualToken
 * and toToken. Failure handling differs per function: some catch and return a placeholder or null,
 * while others use !! and let the exception reach the nearest enclosing catch or the caller.
 */
package app.image

import android.text.TextUtils

import com.syvaza.android.remote.model.battle.RemoteBattle
import com.syvaza.android.remote.model.mining.RemoteMiningData
import com.syvaza.android.remote.model.mining.RemoteMiningUser
import com.syvaza.arc8.android.app.model.mining.MiningData
import com.syvaza.arc8.android.app.model.mining.MiningInfo
import com.syvaza.arc8.android.app.model.mining.MiningTier
import com.syvaza.arc8.android.app.model.mining.MiningUser
import com.syvaza.android.remote.model.battle.RemoteBattleResult
import com.syvaza.android.remote.model.battle.RemoteSaveStreak
import com.syvaza.android.remote.model.battle.RemoteUserBattleResult
import com.syvaza.android.remote.model.common.RemoteCumulativeScore
import com.syvaza.android.remote.model.common.RemoteNft
import com.syvaza.android.remote.model.common.RemotePartner
import com.syvaza.android.remote.model.common.RemotePartnerPromotion
import com.syvaza.android.remote.model.common.RemotePiggyBank
import com.syvaza.android.remote.model.common.RemotePiggyBankBonus
import com.syvaza.android.remote.model.common.RemoteReferralTier
import com.syvaza.android.remote.model.common.RemoteSmallPartner
import com.syvaza.android.remote.model.common.RemoteStreak
import com.syvaza.android.remote.model.common.RemoteStreakReward
import com.syvaza.android.remote.model.currency.RemoteBattleReward
import com.syvaza.android.remote.model.currency.RemoteBox
import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.syvaza.android.remote.model.currency.RemoteDrawEventReward
import com.syvaza.android.remote.model.currency.RemoteSingleCurrency
import com.syvaza.android.remote.model.currency.RemoteToken
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.model.game.RemoteGBotAttributes
import com.syvaza.android.remote.model.game.RemoteGame
import com.syvaza.android.remote.model.game.RemoteGameMetadata
import com.syvaza.android.remote.model.game.RemoteGamePause
import com.syvaza.android.remote.model.game.RemoteGameScore
import com.syvaza.android.remote.model.game.RemoteMetadata
import com.syvaza.android.remote.model.game.RemoteRelease
import com.syvaza.android.remote.model.game.RemoteScreenShot
import com.syvaza.android.remote.model.gbot.RemoteGBot
import com.syvaza.android.remote.model.gbot.RemoteGBotStats
import com.syvaza.android.remote.model.league.RemoteLeague
import com.syvaza.android.remote.model.league.RemoteLeagueRank
import com.syvaza.android.remote.model.league.RemoteLeagueRanking
import com.syvaza.android.remote.model.league.RemoteRewardPack
import com.syvaza.android.remote.model.mining.RemoteMiningSlot
import com.syvaza.android.remote.model.mining.RemoteMonsterInSlot
import com.syvaza.android.remote.model.monster.RemoteMonster
import com.syvaza.android.remote.model.monster.RemoteMonsterFoodStats
import com.syvaza.android.remote.model.monster.RemoteMonsterPart
import com.syvaza.android.remote.model.season.RemoteLevelReward
import com.syvaza.android.remote.model.season.RemoteSeason
import com.syvaza.android.remote.model.season.RemoteSeasonPass
import com.syvaza.android.remote.model.season.RemoteSeasonProgress
import com.syvaza.android.remote.model.season.RemoteSeasonStage
import com.syvaza.android.remote.model.shop.RemoteBoxProbability
import com.syvaza.android.remote.model.shop.RemoteFreebie
import com.syvaza.android.remote.model.shop.RemoteShopItem
import com.syvaza.android.remote.model.tournament.RemoteDynamicPrizePoolTier
import com.syvaza.android.remote.model.tournament.RemoteEntry
import com.syvaza.android.remote.model.tournament.RemoteNftCollection
import com.syvaza.android.remote.model.tournament.RemoteTournament
import com.syvaza.android.remote.model.tournament.RemoteTournamentPrizepool
import com.syvaza.android.remote.model.tournament.RemoteTournamentRanking
import com.syvaza.android.remote.model.tournament.RemoteTournamentResult
import com.syvaza.android.remote.model.tournament.RemoteTournamentUser
import com.syvaza.android.remote.model.tournament.RemoteUserTournamentResult
import com.syvaza.android.remote.model.user.RemoteAppRelease
import com.syvaza.android.remote.model.user.RemoteBattlePlayers
import com.syvaza.android.remote.model.user.RemoteIdentities
import com.syvaza.android.remote.model.user.RemoteLuckyEvent
import com.syvaza.android.remote.model.user.RemoteMultiplayer
import com.syvaza.android.remote.model.user.RemoteOpponent
import com.syvaza.android.remote.model.user.RemotePushSettings
import com.syvaza.android.remote.model.user.RemoteReferral
import com.syvaza.android.remote.model.user.RemoteReferralSpecial
import com.syvaza.android.remote.model.user.RemoteReportedIssue
import com.syvaza.android.remote.model.user.RemoteTopEarner
import com.syvaza.android.remote.model.user.RemoteUser
import com.syvaza.android.remote.model.user.RemoteUserActivity
import com.syvaza.android.remote.model.user.RemoteUserActivityMetadata
import com.syvaza.android.remote.model.user.RemoteUserActivityMetadataGame
import com.syvaza.android.remote.model.user.RemoteVoucher
import com.syvaza.android.remote.model.user.RemoteVoucherReward
import com.syvaza.android.remote.model.wallet.RemoteActiveCryptoCurrency
import com.syvaza.android.remote.model.wallet.RemoteBalance
import com.syvaza.android.remote.model.wallet.RemoteTransaction
import com.syvaza.android.remote.model.wallet.RemoteTransactionMetadata
import com.syvaza.android.remote.model.wallet.RemoteVirtualTokenTopUp
import com.syvaza.android.remote.model.wallet.RemoteWallet
import com.syvaza.android.remote.model.wallet.RemoteWalletSettings
import com.syvaza.android.remote.model.wallet.RemoteWithdrawRequest
import com.syvaza.android.remote.response.league.GetDailyCryptoResponse
import com.syvaza.android.remote.response.user.GetStreakInfoResponse
import com.syvaza.android.remote.response.user.RemoteAssets
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.activity.DrawResultLoseActivityMetadata
import com.syvaza.arc8.android.app.model.activity.DrawResultWinActivityMetadata
import com.syvaza.arc8.android.app.model.activity.LeagueDropActivityMetadata
import com.syvaza.arc8.android.app.model.activity.LeagueFinishedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.MiningSessionEndedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.MiningSlotUnlockedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.NotSupportedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.ReferralRewardActivityMetadata
import com.syvaza.arc8.android.app.model.activity.TournamentFinishedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.UserActivity
import com.syvaza.arc8.android.app.model.activity.UserActivityMetadata
import com.syvaza.arc8.android.app.model.activity.UserActivityMetadataGame
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.battle.BattleMultiplayer
import com.syvaza.arc8.android.app.model.battle.BattleResult
import com.syvaza.arc8.android.app.model.battle.UserBattleResult
import com.syvaza.arc8.android.app.model.common.AppRelease
import com.syvaza.arc8.android.app.model.common.CumulativeScore
import com.syvaza.arc8.android.app.model.common.Entry
import com.syvaza.arc8.android.app.model.common.Nft
import com.syvaza.arc8.android.app.model.common.Partner
import com.syvaza.arc8.android.app.model.common.PartnerPromotion
import com.syvaza.arc8.android.app.model.common.ReferralTier
import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.model.common.Streak
import com.syvaza.arc8.android.app.model.common.StreakSave
import com.syvaza.arc8.android.app.model.currency.ActiveCryptoCurrency
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.currency.BattleReward
import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.DynamicPrizePool
import com.syvaza.arc8.android.app.model.currency.StreakReward
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.game.BattleMultiplayerSyvazaJS
import com.syvaza.arc8.android.app.model.game.GBotAttributes
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.game.GameMetadata
import com.syvaza.arc8.android.app.model.game.Metadata
import com.syvaza.arc8.android.app.model.game.MonsterSyvazaJS
import com.syvaza.arc8.android.app.model.game.MonsterPartSyvazaJS
import com.syvaza.arc8.android.app.model.game.Release
import com.syvaza.arc8.android.app.model.game.ScreenShot
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.gbot.GBotStats
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEventReward
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.model.mining.MonsterInSlot
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.model.monster.MonsterPart
import com.syvaza.arc8.android.app.model.season.Season
import com.syvaza.arc8.android.app.model.season.SeasonStage
import com.syvaza.arc8.android.app.model.shop.BoxProbability
import com.syvaza.arc8.android.app.model.tournament.DynamicPrizePoolTier
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentPrizePool
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.syvaza.arc8.android.app.model.tournament.TournamentResult
import com.syvaza.arc8.android.app.model.tournament.TournamentUser
import com.syvaza.arc8.android.app.model.tournament.UserTournamentResult
import com.syvaza.arc8.android.app.model.user.BattlePlayer
import com.syvaza.arc8.android.app.model.user.BattlePlayers
import com.syvaza.arc8.android.app.model.user.PushSettings
import com.syvaza.arc8.android.app.model.user.Referral
import com.syvaza.arc8.android.app.model.user.ReferralSpecial
import com.syvaza.arc8.android.app.model.user.StreakInfo
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.model.user.UserIdentities
import com.syvaza.arc8.android.app.model.user.VoucherReward
import com.syvaza.arc8.android.app.model.wallet.Balance
import com.syvaza.arc8.android.app.model.wallet.PendingVirtualTokenTopUp
import com.syvaza.arc8.android.app.model.wallet.Transaction
import com.syvaza.arc8.android.app.model.wallet.TransactionMetadata
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.model.wallet.WalletSettings

import app.items.Reward
import app.items.RewardOffer
import app.items.ReportedIssue
import app.rewards.RewardPack
import app.battle.ActionRecord
import app.battle.RoomKey
import app.season.model.LevelReward
import app.season.model.SeasonPass
import app.season.model.SeasonProgress
import app.shop.Freebie
import app.shop.ShopItem
import wallet.ItemData
import com.syvaza.arc8.android.app.model.voucher.Voucher
import league.League
import league.LeagueRank
import league.LeagueRanking
import app.leaderboard.TopEarner
import app.cache.CacheFiles

/**
 * Holds no instance state. Every conversion lives in the companion object Converters, so callers
 * use RemoteMapper.toX and need no instance of this abstract class.
 */
abstract class RemoteMapper {
    companion object Converters {

        /**
         * Returns null in three cases: a null input, an apkUrl for which TextUtils.isEmpty is true
         * (null or zero length), or any exception while building the AppRelease, which is printed
         * and swallowed. Otherwise the five fields are passed by position, so their order must
         * match the AppRelease constructor.
         */
        fun toAppRelease(
            release: RemoteAppRelease?
        ) = release?.let {
            try {
                when (!TextUtils.isEmpty(it.apkUrl)) {
                    true -> AppRelease(
                        it.rolloutType,
                        it.changelog,
                        it.apkUrl,
                        it.version,
                        it.versionCode
                    )
                    else -> null
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Null input gives null. The token list goes through toVirtualTokens, so Assets may hold a
         * null list when the remote list is absent, or an empty one when any single token fails to
         * convert.
         */
        fun toAssets(
            assets: RemoteAssets?
        ): Assets? = assets?.let {
            Assets(
                toVirtualTokens(assets.virtualTokens)
            )
        }

        fun toBattle(
            battle: RemoteBattle
        ): Battle = battle.let {
            // Any exception while building the battle yields Battle.createEmpty(), so callers,
            // including toReportedIssue, get a placeholder instead of an error. Several nested
            // converters already replace their own failures with empty instances.
            try {
                Battle(
                    battle.id,
                    battle.uuid,
                    battle.status,
                    toGameMetadata(battle.gameMetadata),
                    toGame(battle.game),
                    toBattlePlayers(battle.players),
                    battle.battleJoinAvailableUntilTimestamp,
                    battle.battleEndTimestamp,
                    battle.battleCreatedTimestamp,
                    toBattleMultiplayer(battle.multiplayer)
                )
            }
            catch (e: Exception) {
                e.printStackTrace()
                Battle.createEmpty()
            }
        }

        /**
         * Null input gives null. There is no try here, so any exception while copying the three
         * fields propagates to toBattle, whose catch turns the whole battle into
         * Battle.createEmpty().
         */
        private fun toBattleMultiplayer(
            multiplayer: RemoteMultiplayer?
        ) = multiplayer?.let {
            BattleMultiplayer(
                multiplayer.authToken,
                multiplayer.roomId,
                multiplayer.backendUrl
            )
        }

        /**
         * Runs in the outbound direction, from the app model into BattleMultiplayerSyvazaJS. A
         * null backendUrl or roomId becomes an empty string, while authToken passes through
         * unchanged and keeps whatever nullability BattleMultiplayer gives it. The argument order
         * differs from BattleMultiplayer: backendUrl comes first and roomId last.
         */
        fun toBattleMultiplayerSyvazaJS(
            multiplayer: BattleMultiplayer?
        ) = multiplayer?.let {
            BattleMultiplayerSyvazaJS(
                multiplayer.backendUrl ?: "",
                multiplayer.authToken,
                multiplayer.roomId ?: ""
            )
        }

        /**
         * Both sides are required. toUserBattleResult returns null only for a null input, so a
         * missing me or opponent makes the !! throw a NullPointerException. Nothing here catches
         * it, so the caller receives the exception rather than a partial result.
         */
        fun toBattleResult(
            battleResult: RemoteBattleResult
        ) = BattleResult(
            me = toUserBattleResult(battleResult.me)!!,
            opponent = toUserBattleResult(battleResult.opponent)!!,
            myMatchStatus = battleResult.myMatchStatus
        )

        /**
         * Null input gives null. rewardedBox is mandatory: a missing box makes toBox return null
         * and the !! throw. With no catch here, that exception passes through toUserBattleResult
         * to the caller of toBattleResult. boxes is never null, because toBoxes returns an empty
         * list for a null input.
         */
        private fun toBattleReward(
            reward: RemoteBattleReward?
        ) = reward?.let {
            val convertedReward = toVirtualTokens(it.virtualTokens)
            BattleReward(
                virtualTokens = convertedReward,
                remainingDoubleReward = it.remainingDoubleReward,
                doubleRewardReset = it.doubleRewardReset,
                rewardedBox = toBox(it.rewardedBox)!!,
                boxes = toBoxes(it.boxes),
                trophies = it.trophies,
                activityId = it.activityId
            )
        }

        /**
         * Reuses RewardOffer for piggy bank data. openAttemptsLeft goes to amount,
         * nextOpenAttemptTimestamp to key and expireTimestamp to title. virtualTokens is required:
         * toVirtualTokens returns null only for a null list, so that case throws. A token that
         * fails conversion does not throw here, because toVirtualTokens then yields an empty list.
         * shopItem and bonus are optional and map to null when absent.
         */
        fun toBribe(
            piggyBank: RemotePiggyBank
        ): RewardOffer = RewardOffer(
            amount = piggyBank.openAttemptsLeft,
            key = piggyBank.nextOpenAttemptTimestamp,
            title = piggyBank.expireTimestamp,
            virtualTokens = toVirtualTokens(piggyBank.virtualTokens)!!,
            openType = piggyBank.openType,
            provider = piggyBank.shopItem?.let { toShopItem(it) },
            reward = toPiggyBankBonus(piggyBank.bonus)
        )

        /**
         * Always returns a list. It is empty when the input is null, and otherwise holds one
         * BoxProbability per input element in the same order.
         */
        private fun toBoxProbabilities(
            probabilities: ArrayList<RemoteBoxProbability>?
        ): ArrayList<BoxProbability> {
            val boxProbabilities = ArrayList<BoxProbability>()
            probabilities?.let {
                for (probability in probabilities) {
                    boxProbabilities.add(toBoxProbability(probability))
                }
            }
            return boxProbabilities
        }

        /**
         * toVirtualToken returns null for a null or unconvertible token, and that null goes
         * straight into the BoxProbability constructor.
         */
        private fun toBoxProbability(
            probability: RemoteBoxProbability
        ): BoxProbability = BoxProbability(
            toVirtualToken(probability.virtualToken),
            probability.probability,
            probability.foodRarity,
            probability.amount
        )

        /**
         * A null list becomes an empty list. A null element inside the list makes toBox return
         * null, and the !! then throws a NullPointerException to the caller, since there is no
         * catch here.
         */
        private fun toBoxes(
            boxes: ArrayList<RemoteBox>?
        ): ArrayList<Box> {
            val convertedBoxes = ArrayList<Box>()
            boxes?.let {
                for (box in boxes) {
                    convertedBoxes.add(toBox(box)!!)
                }
            }
            return convertedBoxes
        }

        /**
         * Null in, null out. content is never null on the result, because toBoxProbabilities
         * replaces a missing list with an empty one.
         */
        private fun toBox(
            box: RemoteBox?
        ) = box?.let {
            Box(
                id = it.id,
                name = it.name,
                closedImage = it.closedImage,
                openedImage = it.openedImage,
                tier = it.tier,
                type = it.type,
                color = it.color,
                rewardType = it.rewardType,
                content = toBoxProbabilities(it.content),
            )
        }

        private fun toCumulativeScore(
            score: RemoteCumulativeScore
        ): CumulativeScore = CumulativeScore(
            gameId = score.gameId,
            score = score.score
        )

        /**
         * Unlike toBoxes and toBoxProbabilities, this returns null for a null input rather than an
         * empty list, so PartnerPromotion.cumulativeScore can be null. The list is created before
         * the null check and is simply dropped in that case.
         */
        private fun toCumulativeScores(
            list: ArrayList<RemoteCumulativeScore>?
        ): ArrayList<CumulativeScore>? {
            val cumulativeScores = ArrayList<CumulativeScore>()
            list ?: return null
            for (score in list) {
                cumulativeScores.add(toCumulativeScore(score))
            }
            return cumulativeScores
        }

        /**
         * Wraps zero or one token. A null token gives a Currency with an empty token list and a
         * null reward box. If the token is present but toVirtualToken fails, it returns null, the
         * !! throws, and the catch returns Currency.empty() instead. The function therefore never
         * returns null and lets no Exception out, so toLeague, toLuckyEvent, toMiningSlot and
         * toShopItem always receive a Currency.
         */
        private fun toCurrency(
            token: RemoteVirtualToken?
        ): Currency = try {
            val tokens = ArrayList<VirtualToken>()
            token?.let {
                tokens.add(toVirtualToken(it)!!)
            }
            Currency(tokens, null)
        }
        catch (e: Exception) {
            e.printStackTrace()
            Currency.empty()
        }

        /**
         * Reached only from toTournamentPrizePool, for prize pools whose type is not "fixed".
         * dynamicPrizePoolTiers must be present: a null list throws at the !!, and because neither
         * this function nor toTournament catches, the exception reaches whoever called
         * toTournament. userCount is the tournament's playerCount.
         */
        private fun toDynamicPrizePool(
            prizepool: RemoteTournamentPrizepool,
            userCount: Int
        ): DynamicPrizePool = DynamicPrizePool(
            toDynamicPrizePoolTiers(prizepool.dynamicPrizePoolTiers!!),
            userCount
        )

        /**
         * Both entryFee and prizePoolReward are required. toRewardCurrency returns null for a
         * missing value and also for a conversion failure, and either case makes the matching !!
         * throw.
         */
        private fun toDynamicPrizePoolTier(
            tier: RemoteDynamicPrizePoolTier
        ): DynamicPrizePoolTier = DynamicPrizePoolTier(
            tier.tier,
            tier.fromPlayers,
            toRewardCurrency(tier.entryFee)!!,
            toRewardCurrency(tier.prizePoolReward)!!,
            tier.prizePoolWinners
        )

        /**
         * Keeps input order. The whole call fails on the first tier that throws, because there is
         * no catch.
         */
        private fun toDynamicPrizePoolTiers(
            tiers: ArrayList<RemoteDynamicPrizePoolTier>
        ): ArrayList<DynamicPrizePoolTier> {
            val list = ArrayList<DynamicPrizePoolTier>()
            for (tier in tiers) {
                list.add(toDynamicPrizePoolTier(tier))
            }
            return list
        }

        /**
         * Null input gives null, and collection and gBotAttributes are optional. toGBotAttributes
         * swallows its own errors, but toNftCollection can still throw from its fallback branch,
         * and nothing here catches that.
         */
        private fun toEntry(
            entry: RemoteEntry?
        ): Entry? = entry?.let {
            Entry(
                it.type,
                toNftCollection(it.collection),
                it.gbotRarity,
                it.entryAllowed,
                toGBotAttributes(it.gBotAttributes)
            )
        }

        /**
         * Produces a Currency with no reward box. Following toVirtualTokens, its token list is
         * null when the remote list is absent and empty when any token fails.
         */
        private fun toFixedPrizePool(
            prizepool: RemoteTournamentPrizepool
        ): Currency = Currency(toVirtualTokens(prizepool.virtualTokens), null)

        /**
         * rewardBox is required. A null box throws at the !!, and nothing here catches it.
         */
        fun toFreebie(
            freebie: RemoteFreebie
        ) = Freebie(
            rewardBox = toBox(freebie.rewardBox)!!,
            claimed = freebie.claimed,
            nextClaimTimestamp = freebie.nextClaimTimestamp
        )

        /**
         * Missing image, imageLarge and video values become empty strings. Any exception replaces
         * the whole game with Game.defaultGame(), including a NullPointerException from a required
         * value. Nested converters soften their own failures first: toMetadata falls back to a
         * default, toRelease returns null and toScreenShots returns an empty list. Only failures
         * they let through, such as one from toEntry or toSmallPartner, reach this catch.
         */
        fun toGame(
            game: RemoteGame
        ): Game = try {
            Game (
                id = game.id,
                name = game.name,
                slug = game.slug,
                status = game.status,
                developerId = game.developerId,
                description = game.description,
                image = game.image ?: "",
                imageLarge = game.imageLarge ?: "",
                video = game.video ?: "",
                releasedTimestamp = game.releasedTimestamp,
                maxScoreEstimate = game.maxScoreEstimate,
                leaderboardType = game.leaderboardType,
                metadata = toMetadata(game.metadata),
                release = toRelease(game.release),
                config = game.config,
                playTime = game.playTime,
                playerCountInLast24Hours = game.playerCountInLast24Hours,
                tutorialScreenshots = toScreenShots(game.tutorialScreenshots),
                highScore = game.highScore,
                partner = toSmallPartner(game.partner),
                entry = toEntry(game.entry),
                multiplayer = game.multiplayer
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            Game.defaultGame()
        }

        /**
         * Only the seed is carried over. A failure yields GameMetadata.createDefault(), so
         * toBattle and toTournament always get a GameMetadata.
         */
        fun toGameMetadata(
            gameMetadata: RemoteGameMetadata
        ): GameMetadata = try {
            GameMetadata(
                seed = gameMetadata.seed
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            GameMetadata.createDefault()
        }

        /**
         * A missing status becomes "active". stats and startingStats each go through toGBotStats,
         * which substitutes GBotStats.empty() on failure, so a bad stats block does not discard
         * the whole GBot. Anything else that throws replaces the whole GBot with GBot.newEmpty().
         */
        fun toGBot(
            gbot: RemoteGBot
        ): GBot = try {
            GBot (
                id = gbot.id,
                tokenId = gbot.tokenId,
                currentMetadata = gbot.currentMetadata,
                name = gbot.name,
                description = gbot.description,
                imageUrl = gbot.imageUrl,
                secondaryImageUrl = gbot.secondaryImageUrl,
                videoUrl = gbot.videoUrl,
                secondaryVideoUrl = gbot.secondaryVideoUrl,
                brandName = gbot.brandName,
                gBotClass = gbot.gBotClass,
                rarity = gbot.rarity,
                visualId = gbot.visualId,
                edition = gbot.edition,
                walletAddress = gbot.walletAddress,
                opened = gbot.opened,
                cooldownPeriodTimestamp = gbot.cooldownPeriodTimestamp,
                lockedTimestamp = gbot.lockedTimestamp,
                stats = toGBotStats(gbot.stats),
                startingStats = toGBotStats(gbot.startingStats),
                status = gbot.status ?: "active",
                type = gbot.type,
                profilePicture = gbot.profilePicture
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            GBot.newEmpty()
        }

        /**
         * Returns null both for a null input and for a failed conversion, so callers cannot tell
         * the two cases apart.
         */
        private fun toGBotAttributes(
            attributes: RemoteGBotAttributes?
        ): GBotAttributes? = try {
            attributes?.let { GBotAttributes(it.min, it.max, it.showStats) }
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }

        /**
         * The twelve stats are passed by position, so their order here must match the GBotStats
         * constructor; swapping two lines would silently swap two stats. A failure gives
         * GBotStats.empty().
         */
        private fun toGBotStats(
            stats: RemoteGBotStats
        ): GBotStats = try {
            GBotStats(
                stats.energyCores,
                stats.mop,
                stats.cop,
                stats.strength,
                stats.speed,
                stats.battery,
                stats.hp,
                stats.attack,
                stats.defense,
                stats.critical,
                stats.luck,
                stats.special
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            GBotStats.empty()
        }

        fun toGBots(
            gbots: ArrayList<RemoteGBot>?
        ): ArrayList<GBot> = try {
            // Null input gives an empty list. Each GBot falls back to GBot.newEmpty() individually,
            // so the outer catch rarely applies.
            gbots?.run {
                // map builds a list, toCollection copies it into an ArrayList, and the outer
                // ArrayList constructor copies it once more. The result is a new list with one
                // GBot per input element, in input order.
                ArrayList(map { toGBot(it) }.toCollection(ArrayList()))
            } ?: ArrayList()
        }
        catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }

        /**
         * The output has the same length and order as the input, because toGame catches its own
         * exceptions and puts Game.defaultGame() in place of entries it cannot convert.
         */
        fun toGames(
            games: ArrayList<RemoteGame>
        ): ArrayList<Game> {
            val converted = ArrayList<Game>()
            for (game in games) {
                converted.add(toGame(game))
            }
            return converted
        }

        /**
         * Converts in the outbound direction, turning each ActionRecord into a RemoteGamePause
         * while keeping list order. toRemoteGamePause shows how the fields are paired.
         */
        fun toGamePauses(
            scores: ArrayList<ActionRecord>
        ): ArrayList<RemoteGamePause> = ArrayList(scores.map {
            toRemoteGamePause(it)
        })

        /**
         * There is no try here, so an exception from any nested converter propagates to toLeagues
         * and aborts that whole list. A missing specificGames becomes an empty list, and myRanking
         * may be null. dailyPrizePool always gets a Currency, because toCurrency swallows its
         * failures.
         */
        private fun toLeague(
            league: RemoteLeague
        ) = League(
            id = league.id,
            name = league.name,
            type = league.type,
            imageUrl = league.imageUrl,
            resetTimestamp = league.resetTimestamp,
            myRanking = toLeagueRanking(league.myRanking),
            myLeagueRank = toLeagueRank(league.myLeagueRank),
            ranks = toLeagueRanks(league.ranks),
            specificGames = toGames(league.specificGames ?: ArrayList()),
            partner = toSmallPartner(league.partner),
            dailyPrizePool = toCurrency(league.dailyPrizePool),
            userCount = league.userCount
        )

        /**
         * Rewards go through toRewardPacks, which requires every pack to carry a box; one pack
         * without a box fails this rank and every league above it.
         */
        private fun toLeagueRank(
            rank: RemoteLeagueRank
        ) = LeagueRank (
            id = rank.id,
            name = rank.name,
            image = rank.image,
            rankOrder = rank.rankOrder,
            rewards = toRewardPacks(rank.rewards)
        )

        /**
         * Builds a League from the daily crypto response instead of from a RemoteLeague. ranks
         * holds at most one entry: the response's leagueRank when present; otherwise the list
         * stays empty. imageUrl, both rankings, specificGames and userCount are set to fixed
         * values (an empty string, null, an empty list and 0), and type comes from
         * League.dailyCryptoType(). Null input gives null.
         */
        fun toLeagueFromDailyCrypto(
            result: GetDailyCryptoResponse.Result?
        ): League? = result?.let {
            val ranks = arrayListOf<LeagueRank>()
            result.leagueRank?.let {
                ranks.add(toLeagueRank(it))
            }
            League (
                id = result.id,
                name = result.name,
                type = League.dailyCryptoType(),
                imageUrl = "",
                resetTimestamp = result.resetTimestamp,
                myRanking = null,
                myLeagueRank = null,
                ranks = ranks,
                specificGames = ArrayList(),
                partner = toSmallPartner(result.leaguePartner),
                dailyPrizePool = toCurrency(result.dailyPrizePool),
                userCount = 0
            )
        }

        /**
         * Null input gives null. user and reward are optional, and reward is null when the remote
         * reward box is absent.
         */
        fun toLeagueRanking(
            ranking: RemoteLeagueRanking?
        ): LeagueRanking? = ranking?.let {
            LeagueRanking(
                rank = it.rank,
                score = it.score,
                user = it.user?.let { remoteUser -> toUser(remoteUser) },
                reward = toBox(it.reward),
                showReward = it.showReward,
                showFall = it.showFall,
                monsterBonus = it.monsterBonus
            )
        }

        private fun toLeagueRanks(
            ranks: ArrayList<RemoteLeagueRank>
        ): ArrayList<LeagueRank> {
            val leagueRanks = ArrayList<LeagueRank>()
            for (rank in ranks) {
                leagueRanks.add(toLeagueRank(rank))
            }
            return leagueRanks
        }

        /**
         * A null element makes toLeagueRanking return null, and the !! then throws to the caller,
         * so one bad entry fails the whole list.
         */
        fun toLeagueRankings(
            ranking: ArrayList<RemoteLeagueRanking>
        ): ArrayList<LeagueRanking> {
            val leagueRankings = ArrayList<LeagueRanking>()
            for (rank in ranking) {
                leagueRankings.add(toLeagueRanking(rank)!!)
            }
            return leagueRankings
        }

        /**
         * Fails as a whole when any toLeague call throws, because toLeague has no catch.
         */
        fun toLeagues(
            leagues: ArrayList<RemoteLeague>
        ): ArrayList<League> {
            val converted = ArrayList<League>()
            for (league in leagues) {
                converted.add(toLeague(league))
            }
            return converted
        }

        /**
         * The remote field winsToFinnish feeds winsToFinish. Both rewards go through
         * toSingleCurrency, which returns a Currency even for a null input, so standardReward and
         * premiumReward are never null.
         */
        private fun toLevelReward(
            reward: RemoteLevelReward
        ) = LevelReward(
            level = reward.level,
            winsToFinish = reward.winsToFinnish,
            standardReward = toSingleCurrency(reward.standardReward),
            premiumReward = toSingleCurrency(reward.premiumReward),
            standardClaimed = reward.standardClaimed,
            premiumClaimed = reward.premiumClaimed,
            standardClaimAvailable = reward.standardClaimAvailable,
            premiumClaimAvailable = reward.premiumClaimAvailable
        )

        fun toLevelRewards(
            levelRewards: ArrayList<RemoteLevelReward>
        ): ArrayList<LevelReward> {
            val rewards = ArrayList<LevelReward>()
            for (reward in levelRewards) {
                rewards.add(toLevelReward(reward))
            }
            return rewards
        }

        /**
         * The three luck values use toCurrency, so each falls back to Currency.empty() on a bad
         * token. overallReward uses toSingleCurrency, which has no catch, so a token that fails
         * conversion there throws. rewardSettings must be a non-null list. Errors propagate to
         * toLuckyEvents and fail its whole list.
         */
        private fun toLuckyEvent(
            event: RemoteLuckyEvent
        ) = LuckyEvent(
            id = event.id,
            name = event.name,
            description = event.description,
            partner = toSmallPartner(event.partner),
            infoUrl = event.infoUrl,
            backgroundImageUrl = event.backgroundImageUrl,
            minimalLuckRequired = toCurrency(event.minimalLuckRequired),
            currentUserLuckInDraw = toCurrency(event.currentUserLuckInDraw),
            nextBoostLuckCost = toCurrency(event.nextBoostLuckCost),
            maxAllowedUsers = event.maxAllowedUsers,
            currentUserCount = event.currentUserCount,
            startTimestamp = event.startTimestamp,
            endTimestamp = event.endTimestamp,
            drawTimestamp = event.drawTimestamp,
            overallReward = toSingleCurrency(event.overallReward),
            rewardSettings = toLuckyEventRewards(event.rewardSettings)
        )

        fun toLuckyEvents(
            events: ArrayList<RemoteLuckyEvent>
        ): ArrayList<LuckyEvent> {
            val converted = ArrayList<LuckyEvent>()
            for (event in events) {
                converted.add(toLuckyEvent(event))
            }
            return converted
        }

        private fun toLuckyEventReward(
            reward: RemoteDrawEventReward
        ) = LuckyEventReward(
            rank = reward.rank,
            topCountOfRewardedUsers = reward.topCountOfRewardedUsers,
            reward = toSingleCurrency(reward.reward)
        )

        private fun toLuckyEventRewards(
            rewards: ArrayList<RemoteDrawEventReward>
        ): ArrayList<LuckyEventReward> {
            val converted = ArrayList<LuckyEventReward>()
            for (reward in rewards) {
                converted.add(toLuckyEventReward(reward))
            }
            return converted
        }

        /**
         * Copies two flags. gameAlreadyPlayed is not set here; toTournament writes it afterwards
         * on the returned object. A failure gives Metadata.createDefault().
         */
        fun toMetadata(
            metadata: RemoteMetadata
        ): Metadata = try {
            Metadata (
                isLandscape = metadata.isLandscape,
                pauseScorePenalization = metadata.pauseScorePenalization
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            Metadata.createDefault()
        }

        /**
         * miningRate, unlockPrice and reward use toCurrency and never fail. miningCryptoCurrency
         * uses toToken, which falls back to Token.createEmpty(). monsterInSlot is null when the
         * remote value is null, but a present one goes through toMonster, which has no catch.
         */
        private fun toMiningSlot(
            slot: RemoteMiningSlot
        ) = MiningSlot(
            id = slot.id,
            miningCryptoCurrency = toToken(slot.miningCryptoCurrency),
            miningRate = toCurrency(slot.miningRate),
            unlockLevel = slot.unlockLevel,
            miningSessionHours = slot.miningSessionHours,
            unlockPrice = toCurrency(slot.unlockPrice),
            reward = toCurrency(slot.reward),
            isUnlocked = slot.isUnlocked,
            monsterInSlot = toMonsterInSlot(slot.monsterInSlot)
        )

        fun toMiningSlots(
            miningSlots: ArrayList<RemoteMiningSlot>
        ): ArrayList<MiningSlot> {
            val slots = ArrayList<MiningSlot>()
            for (slot in miningSlots) {
                slots.add(toMiningSlot(slot))
            }
            return slots
        }

        /**
         * mining is optional. When present, its seven values are passed by position into
         * MiningInfo, so their order must match that constructor. miningTiers must be non-null,
         * and each tier is likewise built by position from eight values. Nothing is caught, so a
         * failure reaches the caller.
         */
        fun toMiningData(
            data: RemoteMiningData
        ) = MiningData(
            referralCode = data.referralCode,
            mining = data.mining?.let {
                MiningInfo(it.tokenCentsMinedBegin, it.tokenCentsMinedEnd, it.miningStart, it.miningEnd,
                    it.miningRateTokenCentsPerDay, it.tierMiningRateTokenCentsPerDay, it.teamMiningRateTokenCentsPerDay)
            },
            nextTeamMiningRateTokenCentsPerDay = data.nextTeamMiningRateTokenCentsPerDay,
            miningRatePercentagePerTeamMember = data.miningRatePercentagePerTeamMember,
            miningTiers = ArrayList(data.miningTiers.map {
                MiningTier(it.id, it.minUsers, it.tokenCentsPool, it.tokenCentsPoolRemaining, it.tokenCentsCapPerUser,
                    it.baseRateTokenCentsPerDay, it.teamMemberRateTokenCentsPerDay, it.active)
            }),
            miningEndDate = data.miningEndDate
        )

        /**
         * Each user is built by position from seven fields, so the argument order must match
         * MiningUser. Input order is preserved.
         */
        fun toMiningUsers(
            users: List<RemoteMiningUser>
        ) = ArrayList(users.map {
            MiningUser(it.firstname, it.lastname, it.nickname, it.photoUrl, it.newMember, it.isPokeAvailable, it.isMiningNow)
        })

        /**
         * seasonId takes the remote seasonId converted with toInt(), then the nested season's id,
         * then 0. For example, a null seasonId with a season whose id is 3 gives 3, and both
         * missing gives 0. nftTokenId becomes an empty string when nft or its tokenId is missing,
         * and parts becomes an empty list when absent. There is no catch, so a conversion error
         * reaches the caller.
         */
        fun toMonster(
            it: RemoteMonster
        ) = Monster(
            id = it.id,
            name = it.name,
            status = it.status,
            active = it.active,
            acquiredFrom = it.acquiredFrom,
            season = it.season?.let { remoteSeason -> toSeason(remoteSeason) },
            seasonId = it.seasonId?.toInt() ?: it.season?.id ?: 0,
            feedingCooldownTimestamp = it.feedingCooldownTimestamp,
            cooldownTimestamp = it.cooldownTimestamp,
            feedingAvailable = it.feedingAvailable,
            feedingsToNextStage = it.feedingsToNextStage,
            numberOfFeedings = it.numberOfFeedings,
            feedingFromCurrentStage = it.feedingFromCurrentStage,
            rarity = it.rarity,
            rarityTextual = it.rarityTextual,
            energyBonus = it.energyBonus,
            leagueBonus = it.leagueBonus,
            miningBonus = it.miningBonus,
            maxEnergyBonus = it.maxEnergyBonus,
            maxLeagueBonus = it.maxLeagueBonus,
            maxMiningBonus = it.maxMiningBonus,
            step = it.step,
            maxStep = it.maxStep,
            stage = it.stage,
            userId = it.userId,
            isNew = it.isNew,
            nftTokenId = it.nft?.tokenId ?: "",
            imageUrl = it.imageUrl,
            parts = toMonsterParts(it.parts)
        )

        fun toMonsterFoodStats(
            it: RemoteMonsterFoodStats
        ) = MonsterFoodStats(
            common = it.common,
            uncommon = it.uncommon,
            rare = it.rare,
            legendary = it.legendary
        )

        /**
         * Runs in the outbound direction. season takes the monster's seasonId, then its season's
         * id, then 0, in the same order toMonster uses. body is null when the monster has no
         * season. Each part is turned into file paths by toMonsterPartSyvazaJS.
         */
        fun toMonsterSyvazaJS(
            it: Monster
        ) = MonsterSyvazaJS(
            season = it.seasonId ?: it.season?.id ?: 0,
            step = it.step,
            stage = it.stage,
            parts = toSyvazaJsMonsterParts(it.parts),
            body = it.season?.monsterBodyId
        )

        /**
         * Null input gives null. userMonster is converted unconditionally, and toMonster has no
         * catch, so a failure there propagates to toMiningSlot and on to its caller.
         */
        private fun toMonsterInSlot(
            monsterInSlot: RemoteMonsterInSlot?
        ) = monsterInSlot?.let {
            MonsterInSlot(
                userMonster = toMonster(it.userMonster),
                lockedUntil = it.lockedUntil,
                isClaimAvailable = it.isClaimAvailable,
                miningStreak = it.miningStreak,
                miningStreakRate = it.miningStreakRate,
                currentReward = toCurrency(it.currentReward)
            )
        }

        /**
         * A null list gives an empty list; otherwise one MonsterPart per element, in order.
         */
        private fun toMonsterParts(
            parts: ArrayList<RemoteMonsterPart>?
        ): ArrayList<MonsterPart> {
            val monsterParts = ArrayList<MonsterPart>()
            parts?.let {
                for (part in it) {
                    monsterParts.add(toMonsterPart(part))
                }
            }
            return monsterParts
        }

        private fun toMonsterPart(
            part: RemoteMonsterPart
        ): MonsterPart = MonsterPart (
            id = part.id,
            name = part.name,
            partType = part.partType,
            fileModel = part.fileModel,
            fileTexture = part.fileTexture,
            fileTexturePath = part.fileTexturePath,
            imageUrl = part.imageUrl,
            rarity = part.rarity,
            isNew = part.isNew
        )

        /**
         * Builds paths inside the per-part directory returned by CacheFiles.getPartDir for this
         * part's id, which reads the global App.appContext. The model path is that directory plus
         * /model.glb. The texture path appends part.fileTexturePath: with a texture named t.png,
         * it is the part's directory followed by /t.png.
         */
        private fun toMonsterPartSyvazaJS(
            part: MonsterPart
        ) = MonsterPartSyvazaJS(
            partId = part.id,
            name = part.name,
            partType = part.partType,
            fileModel = CacheFiles.getPartDir(App.appContext, part.id.toString()) + "/model.glb",
            fileTexturePath = CacheFiles.getPartDir(App.appContext, part.id.toString()) + "/" + part.fileTexturePath
        )

        /**
         * A null list yields an empty list, and order is preserved.
         */
        private fun toSyvazaJsMonsterParts(
            parts: ArrayList<MonsterPart>?
        ): ArrayList<MonsterPartSyvazaJS> {
            val list = ArrayList<MonsterPartSyvazaJS>()
            parts?.let {
                for (part in parts) {
                    list.add(toMonsterPartSyvazaJS(part))
                }
            }
            return list
        }

        fun toMonsters(
            remoteMonsters: ArrayList<RemoteMonster>
        ): ArrayList<Monster> {
            val monsters = ArrayList<Monster>()
            for (monster in remoteMonsters) {
                monsters.add(toMonster(monster))
            }
            return monsters
        }

        /**
         * nftCollection is required. toNftCollection returns null for a null collection, the !!
         * throws, and the catch replaces the whole NFT with Nft.createEmpty(). The same happens
         * when toNftCollection's fallback branch throws.
         */
        private fun toNft(
            nft: RemoteNft
        ): Nft = try {
            Nft (
                id = nft.id,
                nftCollection = toNftCollection(nft.nftCollection)!!,
                walletAddress = nft.walletAddress,
                tokenId = nft.tokenId,
                name = nft.name,
                description = nft.description,
                status = nft.status,
                image = nft.image,
                cooldownPeriodTimestamp = nft.cooldownPeriodTimestamp
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            Nft.createEmpty()
        }

        /**
         * Tries twice. The first attempt copies every field of the collection. A null input
         * returns null here without any exception, so the fallback below runs only when this copy
         * throws.
         */
        private fun toNftCollection(
            collection: RemoteNftCollection?
        ): NftCollection? = try {
            collection?.let { NftCollection (
                id = collection.id,
                name = collection.name,
                description = collection.description,
                imageSmall = collection.imageSmall,
                imageLarge = collection.imageLarge,
                link = collection.link,
                linkOpensea = collection.linkOpensea,
                metadataUrl = collection.metadataUrl,
                isGBotCollection = collection.isGBotCollection,
            )
            }
        }
        catch (e: Exception) {
            // The fallback builds a reduced collection: image fills both sizes, description and
            // both links become empty strings, metadataUrl is null and isGBotCollection is true.
            // It has no catch of its own, so a null image makes its !! throw to the caller.
            collection?.let { NftCollection(
                id = collection.id,
                name = collection.name,
                description = "",
                imageSmall = collection.image!!,
                imageLarge = collection.image!!,
                link = "",
                linkOpensea = "",
                metadataUrl = null,
                isGBotCollection = true,
            )}
        }

        /**
         * Each entry falls back to Nft.createEmpty() inside toNft, so the outer catch is reached
         * only by failures outside that call, and the list keeps the input length.
         */
        fun toNfts(
            nfts: ArrayList<RemoteNft>
        ): ArrayList<Nft> = try {
            val converted = ArrayList<Nft>()
            for (nft in nfts) {
                converted.add(toNft(nft))
            }
            converted
        }
        catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }

        /**
         * Null input and any conversion failure both give null. cryptoCurrency is null when
         * absent. prizePoolTournaments and prizePoolSeason are null when missing or unconvertible,
         * following toVirtualToken.
         */
        fun toPartner(
            partner: RemotePartner?
        ) = partner?.let { remote ->
            try {
                Partner(
                    id = remote.id,
                    nftCollection = toNftCollection(remote.nftCollection),
                    cryptoCurrency = remote.cryptoCurrency?.let { toToken(it) },
                    name = remote.name,
                    description = remote.description,
                    link = remote.link,
                    moreInfoLink = remote.moreInfoLink,
                    image = remote.image,
                    coverImage = remote.coverImage,
                    color1 = remote.color1,
                    color2 = remote.color2,
                    prizePoolTournaments = toVirtualToken(remote.prizePoolTournaments),
                    prizePoolSeason = toVirtualToken(remote.prizePoolSeason),
                    exclusiveGameCount = remote.exclusiveGameCount,
                    club = remote.club,
                    userCountWithNftCollection = remote.userCountWithNftCollection
                )
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * All or nothing: if any partner fails, toPartner returns null, the !! throws, and the
         * catch discards the whole list. For example, three partners whose second fails yield an
         * empty list, not two partners.
         */
        fun toPartners(
            partners: ArrayList<RemotePartner>
        ): ArrayList<Partner> = try {
            val converted = ArrayList<Partner>()
            for (partner in partners) {
                converted.add(toPartner(partner)!!)
            }
            converted
        }
        catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }

        /**
         * partner is required. A missing one throws at the !!, and the catch substitutes
         * PartnerPromotion.createEmpty(). prizePool always gets a Currency, and cumulativeScore is
         * null when the remote list is null.
         */
        private fun toPartnerPromotion(
            promotion: RemotePartnerPromotion
        ): PartnerPromotion = try {
            PartnerPromotion(
                id = promotion.id,
                partner = toSmallPartner(promotion.partner)!!,
                name = promotion.name,
                description = promotion.description,
                startDescription = promotion.startDescription,
                link = promotion.link,
                image = promotion.image,
                detailImage = promotion.detailImage,
                startTimestamp = promotion.startTimestamp,
                endTimestamp = promotion.endTimestamp,
                takeover = promotion.takeover,
                prizePool = toCurrency(promotion.prizePool),
                cumulativeScore = toCumulativeScores(promotion.cumulativeScore)
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            PartnerPromotion.createEmpty()
        }

        /**
         * Each promotion handles its own failure, so the list keeps one entry per input, with
         * placeholders where conversion failed.
         */
        fun toPartnerPromotions(
            partners: ArrayList<RemotePartnerPromotion>
        ): ArrayList<PartnerPromotion> = try {
            val converted = ArrayList<PartnerPromotion>()
            for (partner in partners) {
                converted.add(toPartnerPromotion(partner))
            }
            converted
        }
        catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }

        /**
         * virtualToken is required. A missing or unconvertible token makes toVirtualToken return
         * null and the !! throw to the caller, since there is no catch here.
         */
        private fun toPendingVirtualTokenTopUp(
            top: RemoteVirtualTokenTopUp
        ) = PendingVirtualTokenTopUp(
            id = top.id,
            virtualToken = toVirtualToken(top.virtualToken)!!,
            status = top.status,
            fromAddress = top.fromAddress,
            contractApproveTransactionId = top.contractApproveTransactionId,
            transferTransactionId = top.transferTransactionId,
            createdTimestamp = top.createdTimestamp,
            modifiedTimestamp = top.modifiedTimestamp
        )

        /**
         * Preserves input order. One failing top-up fails the whole call.
         */
        fun toPendingVirtualTokenTopUps(
            transactions: ArrayList<RemoteVirtualTokenTopUp>
        ) = ArrayList<PendingVirtualTokenTopUp>().apply {
            transactions.forEach {
                add(toPendingVirtualTokenTopUp(it))
            }
        }

        /**
         * Maps bonus.value to multiplier. box is null when rewardBox is absent. currency always
         * gets a Currency, one with no tokens when virtualToken is null.
         */
        private fun toPiggyBankBonus(
            bonus: RemotePiggyBankBonus?
        ) = bonus?.let {
            Reward(
                type = it.type,
                multiplier = it.value,
                box = toBox(it.rewardBox),
                currency = toCurrency(it.virtualToken)
            )
        }

        /**
         * Null input and failure both give null.
         */
        private fun toPushSettings(
            settings: RemotePushSettings?
        ) = settings?.let {
            try {
                PushSettings(it.pushEnabled)
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns null for a null input and for any failure, so Game.release can be null even when
         * the remote release was present.
         */
        fun toRelease(
            release: RemoteRelease?
        ) = release?.let { remote ->
            try {
                Release(
                    id = remote.id,
                    number = remote.number,
                    url = remote.url,
                    size = remote.size,
                    jsVersion = remote.jsVersion
                )
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * referralUser is optional, and reward always gets a Currency from toSingleCurrency.
         * special is null when absent. There is no catch, so failures reach the caller.
         */
        fun toReferral(
            it: RemoteReferral
        ) = Referral(
            paired = it.paired,
            pairingStatus = it.pairingStatus,
            referralUser = it.referralUser?.let { remoteUser -> toUser(remoteUser) },
            rewardActivated = it.rewardActivated,
            reward = toSingleCurrency(it.reward),
            special = toReferralSpecial(it.special)
        )

        private fun toReferralSpecial(
            special: RemoteReferralSpecial?
        ) = special?.let {
            ReferralSpecial(
                name = it.name,
                image = it.image,
                condition = it.condition
            )
        }

        /**
         * Null input gives null. The currency comes from toSingleCurrency and is never null.
         */
        fun toReferralTier(
            tier: RemoteReferralTier?
        ) = tier?.let {
            ReferralTier(
                currency = toSingleCurrency(it.reward),
                levelRequired = it.levelRequired
            )
        }

        /**
         * A null element would make the !! throw, and there is no catch, so the whole list fails.
         */
        fun toReferralTiers(
            referralTiers: ArrayList<RemoteReferralTier>
        ) = ArrayList<ReferralTier>().apply {
            referralTiers.forEach { tier ->
                add(toReferralTier(tier)!!)
            }
        }

        /**
         * battle and tournament are optional. Battle errors are absorbed inside toBattle.
         * Tournament errors propagate, because toTournament has no catch, and they fail the whole
         * toReportedIssues call.
         */
        private fun toReportedIssue(
            issue: RemoteReportedIssue
        ) = ReportedIssue(
            reportReason = issue.reportReason,
            reportStatus = issue.reportStatus,
            description = issue.description,
            adminNote = issue.adminNote,
            createdTimestamp = issue.createdTimestamp,
            modifiedTimestamp = issue.modifiedTimestamp,
            battle = issue.battle?.let { toBattle(it) },
            tournament = issue.tournament?.let { toTournament(it, true) }
        )

        fun toReportedIssues(
            reports: ArrayList<RemoteReportedIssue>
        ): ArrayList<ReportedIssue> {
            val list = ArrayList<ReportedIssue>()
            for (report in reports) {
                list.add(toReportedIssue(report))
            }
            return list
        }

        /**
         * Null input and any failure both give null, which makes the !! at callers such as
         * toSeason, toTournament and toDynamicPrizePoolTier throw. On success, virtualTokens
         * follows toVirtualTokens (null for a null list, empty if any token fails), and rewardBox
         * comes from the remote rewardPack.
         */
        fun toRewardCurrency(
            currency: RemoteCurrency?
        ) = currency?.let { remote ->
            try {
                Currency(
                    virtualTokens = toVirtualTokens(remote.virtualTokens),
                    rewardBox = toBox(remote.rewardPack)
                )
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * rewardPack is required and throws at the !! when absent.
         */
        private fun toRewardPack(
            pack: RemoteRewardPack
        ) = RewardPack(
            rewardPack = toBox(pack.rewardPack)!!,
            rank = pack.rank
        )

        private fun toRewardPacks(
            packs: ArrayList<RemoteRewardPack>
        ) = ArrayList<RewardPack>().apply {
            packs.forEach {
                add(toRewardPack(it))
            }
        }

        /**
         * Outbound mapping with this pairing: slot goes to score, points to playTime, trigger to
         * trigger and elapsedMs to duration. A change to either type must keep these pairs.
         */
        private fun toRemoteGamePause(
            it: ActionRecord
        ): RemoteGamePause = RemoteGamePause(
            score = it.slot,
            playTime = it.points,
            trigger = it.trigger,
            duration = it.elapsedMs
        )

        /**
         * Outbound mapping with this pairing: gameId goes to score, timestamp to playTime,
         * maxPlayers to releaseNumber, hash to checkSum and gameHash to gameCheckSum. A change to
         * either type must keep these pairs.
         */
        fun toRemoteGameScore(
            it: RoomKey
        ) : RemoteGameScore = RemoteGameScore(
            score = it.gameId,
            playTime = it.timestamp,
            releaseNumber = it.maxPlayers,
            checkSum = it.hash,
            gameCheckSum = it.gameHash
        )

        /**
         * A failure yields ScreenShot.empty() instead of dropping the entry.
         */
        fun toScreenShot(
            screenShot: RemoteScreenShot
        ) = try {
            ScreenShot(
                url = screenShot.url
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            ScreenShot.empty()
        }

        /**
         * Failures on single items become ScreenShot.empty() entries, so the result keeps the
         * input length unless something outside toScreenShot throws.
         */
        fun toScreenShots(
            tutorialScreenshots: ArrayList<RemoteScreenShot>
        ) = try {
            val screenShots = ArrayList<ScreenShot>()
            for (screenShot in tutorialScreenshots) {
                screenShots.add(toScreenShot(screenShot))
            }
            screenShots
        }
        catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }

        /**
         * prizePool is required: a null or failed toRewardCurrency makes the !! throw, and the
         * catch returns Season.createEmpty(). currentStage and stages fall back one stage at a
         * time, so a bad stage alone does not empty the season.
         */
        fun toSeason(
            season: RemoteSeason
        ): Season {
            return try {
                Season(
                    id = season.id,
                    name = season.name,
                    startTimestamp = season.startTimestamp,
                    endTimestamp = season.endTimestamp,
                    image = season.image,
                    prizePool = toRewardCurrency(season.prizePool)!!,
                    currentStage = toSeasonStage(season.currentStage),
                    stages = toSeasonStages(season.stages),
                    seasonOrder = season.seasonOrder,
                    monsterBodyId = season.monsterBodyId
                )
            }
            catch (e: Exception) {
                e.printStackTrace()
                Season.createEmpty()
            }
        }

        fun toSeasonPass(
            seasonPass: RemoteSeasonPass
        ) = SeasonPass(
            isPurchased = seasonPass.isPurchased,
            googleProductId = seasonPass.googleProductId
        )

        fun toSeasonProgress(
            progress: RemoteSeasonProgress
        ) = SeasonProgress(
            lastReachedLevel = progress.lastReachedLevel,
            currentLevelInProgress = progress.currentLevelInProgress,
            winsFrom = progress.winsFrom,
            winsTo = progress.winsTo,
            wins = progress.wins
        )

        /**
         * A failure yields SeasonStage.createEmpty().
         */
        private fun toSeasonStage(
            stage: RemoteSeasonStage
        ): SeasonStage = try {
            SeasonStage(
                name = stage.name,
                startTimestamp = stage.startTimestamp,
                endTimestamp = stage.endTimestamp
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            SeasonStage.createEmpty()
        }

        /**
         * Each stage falls back on its own. The outer catch returns an empty list only for
         * failures outside toSeasonStage.
         */
        private fun toSeasonStages(
            stages: ArrayList<RemoteSeasonStage>
        ): ArrayList<SeasonStage> = try {
            stages.run {
                ArrayList(map { toSeasonStage(it) }.toCollection(ArrayList()))
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }

        /**
         * itemCurrency and internalPrice always get a Currency via toCurrency, and itemRewardBox
         * is null when absent. There is no catch, so any other failure propagates to toShopItems,
         * or through toBribe to its caller.
         */
        private fun toShopItem(
            item: RemoteShopItem
        ) =
            ShopItem(
                id = item.id,
                name = item.name,
                description = item.description,
                type = item.type,
                itemCurrency = toCurrency(item.itemCurrency),
                itemRewardBoxAmount = item.itemRewardBoxAmount,
                itemRewardBox = toBox(item.itemRewardBox),
                place = item.place,
                internalPrice = toCurrency(item.internalPrice),
                googleProductId = item.googleProductId,
                image = item.image,
                backgroundImage = item.backgroundImage,
                popular = item.popular,
                promoCard = item.promoCard,
                discount = item.discount,
                itemSeasonId = item.itemSeasonId,
                itemEggSeasonId = item.itemEggSeasonId,
                availableToBuy = item.availableToBuy,
                discountUntilTimestamp = item.discountUntilTimestamp
            )

        fun toShopItems(
            shopItems: ArrayList<RemoteShopItem>
        ) = ArrayList<ShopItem>().apply {
                shopItems.forEach {
                    add(toShopItem(it))
                }
        }

        /**
         * Null in, null out. A missing link becomes an empty string, and the other fields are
         * copied as they are.
         */
        private fun toSmallPartner(
            partner: RemoteSmallPartner?
        ): SmallPartner? = partner?.let {
            SmallPartner(
                id = it.id,
                name = it.name,
                image = it.image,
                color1 = it.color1,
                color2 = it.color2,
                link = it.link ?: ""
            )
        }

        /**
         * Drops every activity whose metadata came back as NotSupportedActivityMetadata and keeps
         * the rest in order. For example, an input of a complete tournament activity, an unknown
         * type and a league drop with all four required values gives two activities.
         */
        fun toSomeActivities(
            remoteActivities: ArrayList<RemoteUserActivity>
        ): ArrayList<UserActivity> {
            val activities = ArrayList<UserActivity>()
            for (remoteActivity in remoteActivities) {
                val activity = toUserActivity(remoteActivity)
                if (activity.metadata is NotSupportedActivityMetadata) {
                    continue
                }
                activities.add(activity)
            }
            return activities
        }

        /**
         * Null in, null out; the five fields are copied as they are.
         */
        private fun toStreak(
            streak: RemoteStreak?
        ): Streak? = streak?.let {
            Streak (
                id = it.id,
                wins = it.wins,
                closed = it.closed,
                startTimestamp = it.startTimestamp,
                endTimestamp = it.endTimestamp,
            )
        }

        /**
         * streakRewards must be a non-null list, and each entry becomes a StreakReward in order.
         */
        fun toStreakInfo(
            result: GetStreakInfoResponse.Result
        ) = StreakInfo(
            countOfAllFreeEnergy = result.countOfAllFreeEnergy,
            countOfAllMonsterEnergy = result.countOfAllMonsterEnergy,
            countOfUsedEnergy = result.countOfUsedEnergy,
            countOfBattery = result.countOfBattery,
            energyResetTimestamp = result.energyResetTimestamp,
            streakWins = result.streakWins,
            streakRewards = toStreakRewards(result.streakRewards),
            isLeagueBattleAvailableToJoin = result.isLeagueBattleAvailableToJoin,
            leagueBattleCooldownTimestampStart = result.leagueBattleCooldownTimestampStart,
            leagueBattleCooldownTimestampEnd = result.leagueBattleCooldownTimestampEnd
        )


        private fun toStreakReward(
            reward: RemoteStreakReward
        ) = StreakReward(
            win = reward.win,
            trophies = reward.trophies
        )

        private fun toStreakRewards(
            rewards: ArrayList<RemoteStreakReward>
        ) = ArrayList<StreakReward>().apply {
            rewards.forEach {
                add(toStreakReward(it))
            }
        }

        /**
         * Null input gives null. streak is required: its absence throws at the !!, with no catch,
         * and the exception reaches toUserBattleResult and then the caller of toBattleResult.
         * price is always a Currency and boxes is always a list.
         */
        private fun toStreakSave(
            streak: RemoteSaveStreak?
        ) = streak?.let {
            StreakSave(
                priceType = it.priceType,
                price = toCurrency(it.virtualToken),
                boxes = toBoxes(it.boxes),
                streak = toStreak(it.streak)!!,
                trophies = it.trophies
            )
        }

        /**
         * A missing expiringThisSeason becomes false. A failure returns Token.createEmpty(), so
         * toVirtualToken, toMiningSlot, toBalance and toPartner always get a Token from this call.
         */
        private fun toToken(
            token: RemoteToken
        ): Token = try {
            Token(
                id = token.id,
                name = token.name,
                ticker = token.ticker,
                decimalDigits = token.decimalDigits,
                image = token.image,
                rarity = token.rarity,
                rarityTextual = token.rarityTextual,
                type = token.type,
                expiringThisSeason = token.expiringThisSeason ?: false
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            Token.createEmpty()
        }

        /**
         * user is required and goes through toUser, which falls back to User.createDefault().
         * virtualToken and reward are null when absent or unconvertible.
         */
        fun toTopEarner(
            it: RemoteTopEarner
        ) = TopEarner(
            user = toUser(it.user),
            virtualToken = toVirtualToken(it.virtualToken),
            rank = it.rank,
            reward = toRewardCurrency(it.reward)
        )

        fun toTopEarners(
            topEarners: ArrayList<RemoteTopEarner>
        ) = ArrayList<TopEarner>().apply {
            topEarners.forEach {
                add(toTopEarner(it))
            }
        }

        /**
         * Never returns null. It starts from Currency.empty() and changes that instance in place:
         * it adds the one token when present and sets rewardBox from rewardPack. The !! on
         * virtualTokens throws if that list is null, and the !! on the converted token throws when
         * toVirtualToken fails; there is no catch. A null currency gives a Currency with no tokens
         * and a null box.
         */
        fun toSingleCurrency(
            currency: RemoteSingleCurrency?
        ): Currency {
            val result = Currency.empty()
            currency?.virtualToken?.let {
                result.virtualTokens!!.add(toVirtualToken(it)!!)
            }
            result.rewardBox = toBox(currency?.rewardPack)
            return result
        }

        /**
         * entryFee and tournamentEntry are required, and a missing one throws at its !!. With no
         * try here, that error goes to toTournaments or toReportedIssue and fails their whole
         * list. game and gameMetadata do not throw on conversion errors, because their converters
         * substitute defaults.
         */
        fun toTournament(
            tournament: RemoteTournament,
            alreadyPlayed: Boolean
        ) : Tournament {
            val tourn = Tournament(
                id = tournament.id,
                uuid = tournament.uuid,
                type = tournament.type,
                entryType = tournament.entryType,
                status = tournament.status,
                game = toGame(tournament.game),
                gameMetadata = toGameMetadata(tournament.gameMetadata),
                entryFee = toRewardCurrency(tournament.entryFee)!!,
                tournamentPrizePool = toTournamentPrizePool(tournament.prizePool, tournament.playerCount),
                numberOfAllowedEntries = tournament.numberOfAllowedEntries,
                featured = tournament.featured,
                image = tournament.image,
                startTimestamp = tournament.startTimestamp,
                endTimestamp = tournament.endTimestamp,
                numberOfEntriesLeft = tournament.numberOfEntriesLeft,
                playerCount = tournament.playerCount,
                authenticatedUser = toTournamentUser(tournament.authenticatedUser),
                ranking = toTournamentRankings(tournament.ranking),
                prizePoolWinners = tournament.prizePoolWinners,
                tournamentEntry = toEntry(tournament.entry)!!,
                partner = toSmallPartner(tournament.partner),
                maxAllowedUsers = tournament.maxAllowedUsers
            )
            // Runs after construction, so it mutates the Game held by the tournament. When toGame
            // fell back to Game.defaultGame(), the flag lands on that placeholder's metadata.
            // toTournaments always passes false and toReportedIssue always passes true.
            tourn.game.metadata.gameAlreadyPlayed = alreadyPlayed
            return tourn
        }

        /**
         * A null list gives an empty list, and no entry is dropped.
         */
        fun toTournamentRankings(
            list: ArrayList<RemoteTournamentRanking>?
        ) : ArrayList<TournamentRanking> {
            val rankings = ArrayList<TournamentRanking>()
            list?.let {
                for (ranking in it) {
                    rankings.add(toTournamentRanking(ranking))
                }
            }
            return rankings
        }

        private fun toTournamentPrizePool(
            prizePool: RemoteTournamentPrizepool,
            playerCount: Int
        ): TournamentPrizePool = prizePool.let {
            // A type of exactly "fixed" gives a pool with only the fixed Currency. Any other
            // value, including null, takes the dynamic path, which requires dynamicPrizePoolTiers.
            // For example, a fixed pool with two tokens yields (Currency of two tokens, null). A
            // non-fixed pool with three tiers and playerCount 40 yields (null, DynamicPrizePool of
            // three tiers with userCount 40).
            when (it.type) {
                "fixed" -> TournamentPrizePool(toFixedPrizePool(it), null)
                else -> TournamentPrizePool(
                    null,
                    toDynamicPrizePool(it, playerCount)
                )
            }
        }

        /**
         * user is required and goes through toUser. reward is null when absent or unconvertible.
         */
        fun toTournamentRanking(
            ranking: RemoteTournamentRanking
        ) = TournamentRanking (
            user = toUser(ranking.user),
            score = ranking.score,
            rank = ranking.rank,
            reward = toRewardCurrency(ranking.reward),
            rankTier = ranking.rankTier
        )

        fun toTournaments(
            tournaments: ArrayList<RemoteTournament>
        ): ArrayList<Tournament> {
            val converted = ArrayList<Tournament>()
            for (tournament in tournaments) {
                converted.add(toTournament(tournament, false))
            }
            return converted
        }

        /**
         * me is required. A null value throws at the !!, with no catch.
         */
        fun toTournamentResult(
            tournamentResult: RemoteTournamentResult
        ) = TournamentResult(
            me = toUserTournamentResult(tournamentResult.me)!!
        )

        /**
         * Builds a TournamentUser from an existing TournamentRanking rather than from a remote
         * model. user is not a constructor argument, so it is assigned in also right after
         * construction; the other four fields are passed directly. Null input gives null.
         */
        fun toTournamentUserFromRanking(
            ranking: TournamentRanking?
        ) = ranking?.let {
            TournamentUser(
                score = it.score,
                rank = it.rank,
                reward = it.reward,
                rankTier = it.rankTier
            ).also { tournamentUser ->
                tournamentUser.user = it.user
            }
        }

        /**
         * Unlike toTournamentUserFromRanking, no user is assigned here.
         */
        private fun toTournamentUser(
            user: RemoteTournamentUser?
        ) = user?.let {
            TournamentUser(
                score = it.score,
                rank = it.rank,
                reward = toRewardCurrency(it.reward),
                rankTier = it.rankTier
            )
        }

        /**
         * metadata is required. virtualTokens follows toVirtualTokens and can be null or empty.
         */
        private fun toTransaction(
            transaction: RemoteTransaction
        ) = Transaction(
            id = transaction.id,
            type = transaction.type,
            virtualTokens = toVirtualTokens(transaction.virtualTokens),
            createdTimestamp = transaction.createdTimestamp,
            metadata = toTransactionMetadata(transaction.metadata)
        )

        private fun toTransactionMetadata(
            metadata: RemoteTransactionMetadata
        ) = TransactionMetadata (
            rank = metadata.rank,
            gameId = metadata.gameId,
            battleId = metadata.battleId,
            tournamentId = metadata.tournamentId,
            wallet = metadata.wallet,
            transactionId = metadata.transactionId,
            voucherCode = metadata.voucherCode
        )

        /**
         * One failing transaction fails the whole call, because toTransaction has no catch.
         */
        fun toTransactions(
            transactions: ArrayList<RemoteTransaction>
        ): ArrayList<Transaction> {
            val result = ArrayList<Transaction>()
            for (transaction in transactions) {
                result.add(toTransaction(transaction))
            }
            return result
        }

        /**
         * photo comes from photoUrl, and pushSettings and identities are null when absent. Any
         * failure gives User.createDefault(), so every caller of toUser gets a User.
         */
        fun toUser(
            user: RemoteUser
        ): User = try {
            User (
                id = user.id,
                firstname = user.firstname,
                lastname = user.lastname,
                nickname = user.nickname,
                email = user.email,
                emailVerifiedAt = user.emailVerifiedAt,
                photo = user.photoUrl,
                pushSettings = toPushSettings(user.pushSettings),
                referralShareUrl = user.referralShareUrl,
                kycVerificationStatus = user.kycVerificationStatus,
                isUserAnonymous = user.isUserAnonymous,
                identities = toUserIdentities(user.identities)
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            User.createDefault()
        }

        /**
         * metadata goes through toActivityMetadata, which catches its own errors. rewards is null
         * when absent.
         */
        private fun toUserActivity(
            activity: RemoteUserActivity
        ) = UserActivity(
            id = activity.id,
            type = activity.type,
            read = activity.read,
            isClaimed = activity.isClaimed,
            createdTimestamp = activity.createdTimestamp,
            metadata = toActivityMetadata(activity.metadata, activity.type),
            rewards = toAssets(activity.rewards)
        )

        // Unknown types and entries missing required fields become NotSupportedActivityMetadata
        private fun toActivityMetadata(
            metadata: RemoteUserActivityMetadata,
            type: String
        ): UserActivityMetadata {
            try {
                // parseType maps the raw type string to an enum value. Any value not handled below
                // falls through to the else branch.
                return when (UserActivityMetadata.parseType(type)) {
                    // entryFee, prizePool and reward must be present and convertible, and game
                    // must be present. Otherwise a !! throws, and the catch at the end returns
                    // NotSupportedActivityMetadata, so toSomeActivities later drops the activity.
                    UserActivityMetadata.Type.TOURNAMENT_FINISHED -> TournamentFinishedActivityMetadata(
                        tournamentId = metadata.tournamentId,
                        tournamentType = metadata.tournamentType,
                        entryFee = toRewardCurrency(metadata.entryFee)!!,
                        game = toModelMetadata(metadata.game!!),
                        prizePool = toRewardCurrency(metadata.prizePool)!!,
                        reward = toRewardCurrency(metadata.reward)!!,
                        attempts = metadata.attempts,
                        score = metadata.score,
                        rank = metadata.rank,
                        rankTier = metadata.rankTier
                    )
                    // Requires both leagueName and leagueImage. rewardBox, newLeagueName and
                    // newLeagueImage stay optional.
                    UserActivityMetadata.Type.LEAGUE_FINISHED -> if (metadata.leagueName != null
                        && metadata.leagueImage != null) LeagueFinishedActivityMetadata (
                        leagueName = metadata.leagueName!!,
                        rank = metadata.rank,
                        leagueImage = metadata.leagueImage!!,
                        rewardBox = toBox(metadata.rewardBox),
                        newLeagueName = metadata.newLeagueName,
                        newLeagueImage = metadata.newLeagueImage
                    ) else NotSupportedActivityMetadata()
                    // Produces the same metadata class and the same fields as LEAGUE_FINISHED, so
                    // the two types cannot be told apart by their metadata.
                    UserActivityMetadata.Type.CRYPTO_LEAGUE_FINISHED -> if (metadata.leagueName != null && metadata.leagueImage != null) LeagueFinishedActivityMetadata (
                        leagueName = metadata.leagueName!!,
                        rank = metadata.rank,
                        leagueImage = metadata.leagueImage!!,
                        rewardBox = toBox(metadata.rewardBox),
                        newLeagueName = metadata.newLeagueName,
                        newLeagueImage = metadata.newLeagueImage
                    ) else NotSupportedActivityMetadata()
                    // Needs all four name and image values, because the drop metadata also takes
                    // the new league's name and image as required.
                    UserActivityMetadata.Type.LEAGUE_DROP -> if (metadata.leagueName != null && metadata.leagueImage != null && metadata.newLeagueName != null && metadata.newLeagueImage != null) LeagueDropActivityMetadata (
                        leagueName = metadata.leagueName!!,
                        rank = metadata.rank,
                        leagueImage = metadata.leagueImage!!,
                        newLeagueName = metadata.newLeagueName!!,
                        newLeagueImage = metadata.newLeagueImage!!
                    )
                    else NotSupportedActivityMetadata()
                    // The three referral reward types all give the same metadata and read nothing
                    // from the remote metadata.
                    UserActivityMetadata.Type.SPECIAL_REFERRAL_REWARD -> ReferralRewardActivityMetadata(parameter = true)
                    UserActivityMetadata.Type.REFERRAL_REWARD_FOR_INVITING_USER -> ReferralRewardActivityMetadata(parameter = true)
                    UserActivityMetadata.Type.REFERRAL_REWARD_FOR_INVITED_USER -> ReferralRewardActivityMetadata(parameter = true)
                    // luckyEventId is carried over. Missing either field makes the
                    // activity unsupported.
                    UserActivityMetadata.Type.DRAW_RESULT_WIN -> if (metadata.drawEventName != null && metadata.luckyEventId != null) DrawResultWinActivityMetadata (
                        drawEventName = metadata.drawEventName!!,
                        rank = metadata.rank,
                        luckyEventId = metadata.luckyEventId!!
                    )
                    else NotSupportedActivityMetadata()
                    UserActivityMetadata.Type.DRAW_RESULT_LOOSE -> if (metadata.drawEventName != null && metadata.luckyEventId != null) DrawResultLoseActivityMetadata (
                        drawEventName = metadata.drawEventName!!,
                        luckyEventId = metadata.luckyEventId!!
                    )
                    else NotSupportedActivityMetadata()
                    // The two mining types carry no fields and so cannot fail on missing data.
                    UserActivityMetadata.Type.MINING_SLOT_UNLOCKED -> MiningSlotUnlockedActivityMetadata()
                    UserActivityMetadata.Type.MINING_SESSION_ENDED -> MiningSessionEndedActivityMetadata()
                    else -> NotSupportedActivityMetadata()
                }
            }
            catch (e: Exception) {
                // Unlike most converters here, this catch does not print the exception before
                // returning.
                return NotSupportedActivityMetadata()
            }

        }

        private fun toModelMetadata(
            game: RemoteUserActivityMetadataGame
        ) = UserActivityMetadataGame(
            id = game.id,
            name = game.name,
            image = game.image
        )

        /**
         * user is required. reward and piggyBankReward both use toBattleReward and are null when
         * absent. streak and streakSave are optional, but a streakSave present without its own
         * streak throws.
         */
        private fun toUserBattleResult(
            result: RemoteUserBattleResult?
        ) = result?.let {
            UserBattleResult(
                bestScore = it.bestScore,
                score = it.score,
                user = toUser(it.user),
                reward = toBattleReward(it.reward),
                piggyBankReward = toBattleReward(it.piggyBankReward),
                highScore = it.highScore,
                highScoreImproved = it.highScoreImproved,
                levelUp = it.levelUp,
                streak = toStreak(it.streak),
                streakSave = toStreakSave(it.streakSave)
            )
        }

        /**
         * Each id is null when its provider block is absent. facebookSecondaryId reads the
         * facebookId field of the facebookSecondary block.
         */
        private fun toUserIdentities(
            identities: RemoteIdentities?
        ) = identities?.let {
            UserIdentities(
                googleId = it.google?.googleId,
                appleId = it.apple?.appleId,
                facebookId = it.facebook?.facebookId,
                facebookSecondaryId = it.facebookSecondary?.facebookId
            )
        }

        /**
         * Null in, null out. reward is null when absent or unconvertible.
         */
        private fun toUserTournamentResult(
            result: RemoteUserTournamentResult?
        ) = result?.let {
            UserTournamentResult(
                bestScore = it.bestScore,
                score = it.score,
                rank = it.rank,
                user = toUser(it.user),
                reward = toRewardCurrency(it.reward)
            )
        }

        /**
         * Null input and failure both give null. toToken already falls back to an empty Token, so
         * this catch covers only the remaining steps.
         */
        fun toVirtualToken(
            token: RemoteVirtualToken?
        ): VirtualToken? = token?.let {
            try {
                VirtualToken(
                    currency = toToken(it.currency),
                    amountMicroTokens = it.amountMicroTokens
                )
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * All or nothing: a null list gives null, but if any token fails, toVirtualToken returns
         * null, the !! throws and the catch returns an empty list. For example, two tokens where
         * the second cannot be converted give an empty list, not one token.
         */
        fun toVirtualTokens(
            tokens: ArrayList<RemoteVirtualToken>?
        ): ArrayList<VirtualToken>? = tokens?.let {
            try {
                val virtualTokens = ArrayList<VirtualToken>()
                for (token in tokens) {
                    virtualTokens.add(toVirtualToken(token)!!)
                }
                virtualTokens
            }
            catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
        }

        /**
         * rewardDetails is required and goes through toVoucherReward, which has no catch.
         */
        fun toVoucher(
            voucher: RemoteVoucher
        ) = Voucher(
            id = voucher.id,
            code = voucher.code,
            rewardType = voucher.rewardType,
            expirationDate = voucher.expirationDate,
            rewardDetails = toVoucherReward(voucher.rewardDetails)
        )

        /**
         * virtualTokens follows toVirtualTokens, and nftId is copied as it is.
         */
        fun toVoucherReward(
            reward: RemoteVoucherReward
        ) = VoucherReward(
            type = reward.type,
            virtualTokens = toVirtualTokens(reward.virtualTokens),
            nftId = reward.nftId
        )

        /**
         * balance and tokenBalance are required, and each balance's token goes through toToken.
         * There is no catch, so a failure fails toWallets as a whole.
         */
        fun toWallet(
            wallet: RemoteWallet
        ) = Wallet(
            id = wallet.id,
            isActive = wallet.isActive,
            walletProvider = wallet.walletProvider,
            walletType = wallet.walletType,
            chainType = wallet.chainType,
            address = wallet.address,
            balance = toBalance(wallet.balance),
            tokenBalance = toBalances(wallet.tokenBalance),
            balanceUpdateTimestamp = wallet.balanceUpdateTimestamp
        )

        fun toWallets(
            wallets: ArrayList<RemoteWallet>
        ): ArrayList<Wallet> {
            val converted = ArrayList<Wallet>()
            for (wallet in wallets) {
                converted.add(toWallet(wallet))
            }
            return converted
        }

        /**
         * activeCryptoCurrencies must be non-null, and appSimplexEnabled is copied as it is.
         */
        fun toWalletSettings(
            settings: RemoteWalletSettings
        ): WalletSettings = WalletSettings(toActiveCryptoCurrencies(settings.activeCryptoCurrencies), settings.appSimplexEnabled)

        fun toActiveCryptoCurrencies(
            model: ArrayList<RemoteActiveCryptoCurrency>
        ): ArrayList<ActiveCryptoCurrency> {
            val currencies = ArrayList<ActiveCryptoCurrency>()
            for (currency in model) {
                currencies.add(toActiveCryptoCurrency(currency))
            }
            return currencies
        }

        /**
         * The Token is built by position, in the order toToken uses: id 0; name, ticker,
         * decimalDigits and image from the remote currency; null for rarity, rarityTextual and
         * type; and false for expiringThisSeason.
         */
        private fun toActiveCryptoCurrency(
            currency: RemoteActiveCryptoCurrency
        ): ActiveCryptoCurrency = ActiveCryptoCurrency(
            token = Token(
                0,
                currency.name,
                currency.ticker,
                currency.decimalDigits,
                currency.image,
                null,
                null,
                null,
                false
            ),
            topUpFeeMicroTokens = currency.topUpFeeMicroTokens,
            withdrawFeeMicroTokens = currency.withdrawFeeMicroTokens,
            minimalWithdrawLimitMicroTokens = currency.minimalWithdrawLimitMicroTokens,
            isTopUpAllowed = currency.isTopUpAllowed,
            isWithdrawAllowed = currency.isWithdrawAllowed
        )

        /**
         * plannedTimestamp feeds predictedTimestamp. virtualToken is required and throws at the !!
         * when missing or unconvertible, which fails the whole toWithdrawRequests call.
         */
        private fun toWithdrawRequest(
            request: RemoteWithdrawRequest
        ): ItemData = ItemData(
            id = request.id,
            currencyToken = toVirtualToken(request.virtualToken)!!,
            createdTimestamp = request.createdTimestamp,
            predictedTimestamp = request.plannedTimestamp
        )

        fun toWithdrawRequests(
            transactions: ArrayList<RemoteWithdrawRequest>
        ): ArrayList<ItemData> {
            val result = ArrayList<ItemData>()
            for (transaction in transactions) {
                result.add(toWithdrawRequest(transaction))
            }
            return result
        }

        /**
         * run makes the remote opponent the receiver, so type, score and matchStatus read its
         * properties. Null input gives null.
         */
        fun toBattlePlayer(
            opponent: RemoteOpponent?
        ) = opponent?.run {
            BattlePlayer(
                user = toUser(this.user),
                type = type,
                score = score,
                matchStatus = matchStatus
            )
        }

        /**
         * me and opponent are each null when absent. Any failure yields BattlePlayers.empty(), so
         * toBattle always gets a BattlePlayers.
         */
        private fun toBattlePlayers(
            players: RemoteBattlePlayers
        ): BattlePlayers = try {
            BattlePlayers(
                me = toBattlePlayer(players.me),
                opponent = toBattlePlayer(players.opponent)
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            BattlePlayers.empty()
        }

        private fun toBalance(
            balance: RemoteBalance
        ) = Balance(
            token = toToken(balance.token),
            balance = balance.balance
        )

        private fun toBalances(
            balances: ArrayList<RemoteBalance>
        ) = ArrayList<Balance>().apply {
            balances.forEach {
                add(toBalance(it))
            }
        }
    }
}
