/*
 * Every public log method packs its values into a Bundle and goes through the private log(), which
 * drops the event while logging is turned off, adds referral_user_id when a referrer is set, and
 * passes the named event to FirebaseAnalytics. Because the instance is shared,
 * setLogEnabled(false) from one screen silences events from all others until it is turned back on.
 * Several methods choose the event name from their arguments rather than fixing it.
 */
package app.image

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events: each log call sends one named event with its values to Firebase
 * Analytics. One instance for the app (a Koin single), so the flags below are shared by all
 * screens.
 */
class LogEventProvider(private val context: Context) {

    /** Who referred the current user; sent with the sign-up and login events. */
    var referralUserId: Int? = null

    /** Set while a monster request runs. */
    var isLoading = false

    /**
     * Read by log() before each event; while false, every event, app_start included, is dropped
     * rather than queued.
     */
    private var logEnabled = true
    private var logSent = false
    private var renamePending = false

    enum class Source { SETTINGS, ONBOARDING, HOME }

    /**
     * Returns the same strings as the companion constants, so email() equals emailMethod, "email".
     */
    object eventNames {
        fun screen() = "login_screen"
        fun email() = emailMethod
        fun facebook() = facebookMethod
        fun google() = googleMethod
    }

    companion object {
        const val emailMethod = "email"
        const val facebookMethod = "facebook"
        const val googleMethod = "google"
        const val tokenMethod = "token"
        const val signUpSource = "sign_up_screen"
        const val signUpFlow = "sign_up"
        const val loginCategory = "login"
        const val facebookLoginAction = "facebook_login_click"
        const val googleLoginAction = "google_login_click"
    }

    /**
     * A fresh empty Bundle is the default for each call; the referral id is written into the
     * caller's bundle itself, so with referralUserId 42 every event also carries the int 42 under
     * referral_user_id.
     */
    private fun log(name: String, params: Bundle = Bundle()) {
        if (!logEnabled) return
        referralUserId?.let { params.putInt("referral_user_id", it) }
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    /** A new monster from the shop is not logged as a new monster: its screen turns logging off. */
    fun setLogEnabled(enabled: Boolean) {
        // Affects every later event, not just monster ones, since log() checks this flag for all
        // of them.
        logEnabled = enabled
    }

    /** Whether the new monster's event was sent; reset when its screen is left without a name. */
    fun setLogSent(sent: Boolean) {
        logSent = sent
    }

    /** A rename request is running; logged once it is sent. */
    fun setRenamePending(pending: Boolean) {
        renamePending = pending
    }

    fun logAppStart() = log("app_start")

    fun logFirstLaunch() = log("first_launch")

    fun onTabVisible() = log("shop_tab_visible")

    fun logScreenView() = log("monster_screen_view")

    fun logProfileScreen() = log("profile_screen")

    fun logPlayScreenShown() = log("play_screen_shown")

    fun logSeasonScreenShown() = log("season_screen_shown")

    fun logSeasonRewardClaimed() = log("season_reward_claimed")

    fun logChangeGameClick() = log("change_game_click")

    /**
     * The category becomes the Firebase event name and the action its only own parameter:
     * ("login", "facebook_login_click") sends event login with action facebook_login_click.
     */
    fun logEvent(category: String, action: String) =
        log(category, bundleOf("action" to action))

    /** A user's GMEE mining run shown as started, and as stopped, on the mining lists screen. */
    fun startMining(userId: Int) = log("mining_start", bundleOf("user_id" to userId))

    fun stopMining(userId: Int) = log("mining_stop", bundleOf("user_id" to userId))

    fun logScreen(screen: String, userId: Int) =
        log("screen_view", bundleOf("screen" to screen, "user_id" to userId))

    fun logLoginStart(screen: String) = log("login_start", bundleOf("screen" to screen))

    fun logLoginClick(screen: String, method: String, userId: Int) =
        log("login_click", bundleOf("screen" to screen, "method" to method, "user_id" to userId))

    /**
     * The event name is the argument with a suffix: "login" sends login_attempt.
     */
    fun logAttempt(event: String, method: String, userId: Int) =
        log(event + "_attempt", bundleOf("method" to method, "user_id" to userId))

    /**
     * newRegistration picks the event name, true giving sign_up and false login, so both share
     * this one path.
     */
    fun logLogin(userId: Int, newRegistration: Boolean, method: String, screen: String) =
        log(if (newRegistration) "sign_up" else "login",
            bundleOf("user_id" to userId, "method" to method, "screen" to screen))

    /**
     * Same event and parameters as logLogin.
     */
    fun logLoginSuccess(userId: Int, newRegistration: Boolean, method: String, screen: String) =
        logLogin(userId, newRegistration, method, screen)

    /**
     * Unlike logLogin, the name is event plus _success and new_registration goes as a parameter:
     * "login" sends login_success.
     */
    fun logSuccess(userId: Int, newRegistration: Boolean, method: String, event: String) =
        log(event + "_success",
            bundleOf("user_id" to userId, "new_registration" to newRegistration, "method" to method))

    /**
     * message may be null; it is still put into the bundle under its key.
     */
    fun logLoginError(screen: String, method: String, message: String?) =
        log("login_error", bundleOf("screen" to screen, "method" to method, "message" to message))

    fun logSignUpScreen(source: String) = log("sign_up_screen", bundleOf("source" to source))

    fun logSignUpStart(source: String, flow: String) =
        log("sign_up_start", bundleOf("source" to source, "flow" to flow))

    /**
     * Same name choice as logLogin, but with flow and source in place of method and screen.
     */
    fun logSignUp(userId: Int, newRegistration: Boolean, flow: String, source: String) =
        log(if (newRegistration) "sign_up" else "login",
            bundleOf("user_id" to userId, "flow" to flow, "source" to source))

    /**
     * The flag chooses between two event names, true onboarding_step and false tutorial_step;
     * skipped is false unless given.
     */
    fun logOnboardingStep(event: Boolean, step: Int, skipped: Boolean = false) =
        log(if (event) "onboarding_step" else "tutorial_step",
            bundleOf("step" to step, "skipped" to skipped))

    /**
     * The enum name is lowercased, so Source.HOME is sent as home.
     */
    fun logPushPermission(granted: Boolean, source: Source) =
        log("push_permission", bundleOf("granted" to granted, "source" to source.name.lowercase()))

    fun logPopupShown(shopItemId: Int) = log("popup_shown", bundleOf("shop_item_id" to shopItemId))

    fun logItemClick(place: String, promoCard: Boolean, shopItemId: Int) =
        log("shop_item_click", bundleOf("place" to place, "promo_card" to promoCard, "shop_item_id" to shopItemId))

    fun logGameSelected(gameId: Int, gameName: String? = null) =
        log("game_selected", bundleOf("game_id" to gameId, "game_name" to gameName))

    fun logGameStarted(gameId: Int, gameName: String?) =
        log("game_started", bundleOf("game_id" to gameId, "game_name" to gameName))

    /**
     * A score of any type is sent as its string, 1500 as "1500"; a null score stays null.
     */
    fun logBattleResult(gameId: Int, gameName: String?, result: String, score: Any?) =
        log("battle_result",
            bundleOf("game_id" to gameId, "game_name" to gameName, "result" to result, "score" to score?.toString()))

    fun logLeague(leagueId: Int) = log("league_joined", bundleOf("league_id" to leagueId))

    fun logLevel(level: Int) = log("monster_level", bundleOf("level" to level))

    fun logFeed(currencyId: Int, monsterId: Int) =
        log("monster_feed", bundleOf("currency_id" to currencyId, "monster_id" to monsterId))

    fun logBoost(currencyId: Int, ticker: String, balance: Int, cost: Int) =
        log("luck_boost", bundleOf("currency_id" to currencyId, "ticker" to ticker, "balance" to balance, "cost" to cost))

    fun logLuckyEventBoost(currencyId: Int, ticker: String, balance: Int, cost: Int) =
        log("lucky_event_boost", bundleOf("currency_id" to currencyId, "ticker" to ticker, "balance" to balance, "cost" to cost))
}
