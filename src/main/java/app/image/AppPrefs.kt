/*
 * Wraps one private SharedPreferences file, named by prefsName, in typed getters and setters, and
 * each write commits through apply(). Per-game first-open flags are stored under the fixed prefix,
 * a hyphen and the game id. They read as true until setGameFirstOpenDone stores false. The
 * companion holds the key name constants and removePushToken, which reaches the same file through
 * the application context, so it works without an AppPrefs instance.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences
import com.syvaza.arc8.android.app.App

class AppPrefs(context: Context) {


    /**
     * Opened once per instance; every instance and removePushToken open the file by the same name,
     * so they share stored values.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun getString(key: String?, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    /**
     * For game id 7 this reads "is_first_game_open-7", and an absent key yields true.
     */
    fun isGameFirstOpen(gameId: Int): Boolean {
        return prefs.getBoolean(KEY_FIRST_GAME_OPEN + "-" + gameId, true)
    }

    /**
     * Removes every key in the file, including first-open flags and the push token.
     */
    fun clearAll() {
        prefs.edit().clear().apply()
    }

    fun putInt(key: String?, value: Int) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putInt(key, value).apply()
    }

    fun putString(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun setGameFirstOpenDone(gameId: Int) {
        prefs.edit().putBoolean(KEY_FIRST_GAME_OPEN + "-" + gameId, false).apply()
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    companion object {
        val prefsName = "app_prefs"
        val keyFirstLaunchLogged = "App First Launch Logged"
        private val KEY_FIRST_GAME_OPEN = "is_first_game_open"
        val keyShowFinishProfilePrefix = "show_finish_profile_"
        val keySelectedGameId = "selected_game_id"
        val keyKycDisclaimerBuy = "kyc_disclaimer_buy"
        val keyKycDisclaimerTopUp = "kyc_disclaimer_top_up"
        val keyBeforeFirstWithdraw = "before_first_withdraw"
        val keySameGamesInRow = "same_games_in_row"

        val keyPushToken = "push_token"

        private val keyShowWsLog = "show_ws_log"
        val keySelectedMonsterId = "selected_monster_id"
        val keyShowSeasonProgressTutorial = "show_season_progress_tutorial"
        val keyShownSelectGame = "shown_select_game"
        val keyGameCustomUrl = "game_custom_url"
        val keyGameSoundOn = "game_sound_on"
        val keyAppSoundOn = "app_sound_on"
        val keyShowEvolutionTutorial = "show_evolution_tutorial"
        val keyMonsterRenamed = "monster_renamed"
        val keyRefreshPlay = "refresh_play"
        val keyRefreshInventory = "refresh_inventory"
        val keyShowReceiveTokensButton = "show_receive_tokens_button"
        val keyShowGameJsLog = "show_game_js_log"
        private val keyShowBlur = "show_blur"
        private val keyHidePreSeasonPromoBanner = "hide_pre_season_promo_banner"
        private val keyLastInAppMessage = "last_show_in_app_message"


        fun removePushToken() {
            App.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit().remove(keyPushToken).apply()
        }
    }


}
