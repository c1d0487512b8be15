/*
 * Collects the remote method names as compile-time string constants in a companion object, grouped
 * by feature area under plain section comments. Most values follow a namespace.action form, but a
 * constant's name and its group do not always match the namespace in its value. Because they are
 * const, call sites get the literal inlined, and the value, not the constant name, is what the
 * server sees.
 */
package com.syvaza.android.remote.request

class RequestMethods {

    companion object {

        // Mixed

        const val RESOLVE_MULTI_ACCOUNT = "user.resolveMultiAccount"

        // User

        const val GET_ASSETS = "user.getAssets"

        const val CLAIM_FREEBIE = "dailyFreebie.claim"

        const val GET_FREEBIE = "dailyFreebie.getInformation"

        const val GET_USER = "user.get"

        const val REFERRAL_INFO = "user.getReferralInformation"

        const val GET_STREAK_INFO = "user.getStreakInformation"

        const val SAVE_STREAK = "user.saveStreak"

        const val ACTIVITIES_GET = "user.getActivities"

        const val ACTIVITIES_GET_UNREAD_COUNT = "user.getUnreadActivityCount"

        const val CLAIM_ACTIVITY = "user.claimActivity"

        //  Partner

        const val GET_ALL_PARTNER = "partner.getAll"
        const val GET_PARTNER = "partner.get"
        const val GET_ALL_PARTNER_PROMOTIONS = "partnerPromotion.getAll"

        // Game

        const val GAME_GET_LAST_PLAYED = "game.getLastPlayed"

        const val GAME_GET_ALL = "game.getAll"

        /**
         * Listed with games but sent in the user namespace.
         */
        const val GAME_SKILL_OVERVIEW = "user.getGameSkillOverview"

        /**
         * This and the next two values use snake_case with no namespace prefix, unlike the rest of
         * the table.
         */
        const val GAME_GET_ALL_COLLECTION_GAMES = "get_all_collection_games"

        const val GAME_GET_ALL_PARTNER_GAMES = "get_all_partner_games"

        const val GAME_GET_TOP_GAMES = "get_top_games"

        const val GET_GAME = "game.get"

        const val SKILL_LEVEL = "game.getSkillLevels"

        // Season

        const val SEASON = "season.get"

        // Season progress

        const val GET_LEVELS_SEASON_PROGRESS = "seasonProgress.getLevels"

        const val GET_SEASON_PROGRESS = "seasonProgress.getInformation"

        const val CLAIM_SEASON_PROGRESS = "seasonProgress.claim"

        // Leaderboard

        const val TOP_EARNERS = "leaderboard.getTopEarners"

        //  Wallet
        const val PENDING_TRANSACTIONS = "wallet.getPendingBlockchainTransactions"

        const val WALLET_GET_VIRTUAL_TRANSACTIONS = "wallet.getVirtualTransactions"
        const val WALLET_INFO = "wallet.getInformation"

        // NFT
        const val GET_NFTS = "nft.getAll"

        // Shop
        const val BUY_ITEM = "shop.buyItem"
        const val GET_SHOP_ITEMS = "shop.getItems"
        /**
         * A typo in a value still compiles, since only the constant name is checked at compile
         * time.
         */
        const val VERIFY_PURCHASE = "shop.verifyPurchase"

        // Monster
        const val MONSTERS_GET_ALL = "monster.getAll"

        /**
         * Monster calls use the monster namespace, while mining has its own monsterMining group
         * below.
         */
        const val MONSTER_GET = "monster.get"

        const val MONSTER_SET_ACTIVE = "monster.setActive"

        const val MONSTER_MINT = "monster.mint"

        const val MONSTER_FEED = "monster.feed"

        const val MONSTER_FOOD_STATS = "monster.getFoodStats"

        const val MONSTER_GET_GAME = "monster.getGame"

        const val MONSTER_GENERATE_NAME = "monster.generateName"

        // Monster Mining
        const val MINING_GET_ALL = "monsterMining.getAll"

        const val START_MINING = "monsterMining.start"

        const val CLAIM_MINING = "monsterMining.claim"

        /**
         * The constant says stop, but the value calls exit on monsterMining.
         */
        const val STOP_MINING = "monsterMining.exit"

        const val UNLOCK_MINING_SLOT = "monsterMining.unlock"

        // Leagues

        const val GET_DAILY_CRYPTO = "league.getDailyCrypto"

        const val GET_JOINED_LEAGUE = "league.getJoined"

        const val GET_LEAGUE_RANKING = "league.getRanking"

        const val GET_LEAGUE_SURROUNDING_RANKING = "league.getSurroundingRanking"

        // Tournament

        const val GET_TOURNAMENT = "tournament.get"

        const val TOURNAMENT_GET_ALL = "tournament.getAll"

        /**
         * Ranking and surrounding-ranking pairs exist for both the tournament and league
         * namespaces.
         */
        const val TOURNAMENT_RANKING = "tournament.getRanking"

        const val TOURNAMENT_SURROUNDING_RANKING = "tournament.getSurroundingRanking"

        // Piggy bank

        const val GET_PIGGY_BANK_INFO = "piggyBank.getInformation"

        // gBot

        const val GBOT_GET_ALL = "gBot.getAll"
        const val GBOT_GET = "gBot.get"

        // Lucky event

        const val GET_ALL_LUCKY_EVENTS = "drawEvent.getAll"

        /**
         * Value is drawEvent.enter; the get in the constant name does not appear in it.
         */
        const val GET_ENTER_LUCKY_EVENT = "drawEvent.enter"

        // Weekly airdrop

        const val GET_LAST_WEEKLY_AIRDROP = "lastDrawEvent.get"

    }

}
