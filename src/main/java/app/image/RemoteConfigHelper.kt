/*
 * Reads Firebase Remote Config values through static helpers, each taking the FirebaseRemoteConfig
 * singleton and reading one key. A null key throws because of the !! assertion.
 * checkAndResetScoreCounters compares the remote event end string with the one last saved in
 * PersistPrefs. When they differ, it zeroes the stored score counters and saves the new string.
 */
package app.image

import android.content.Context
import android.text.TextUtils
import app.cache.PersistPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class RemoteConfigHelper {
    companion object {

        fun checkAndResetScoreCounters(context: Context) {
            val lastEventEndCheck = PersistPrefs.getString(context, "last_cumulative_score_event_end", "")
            val lastEventEnd = getRemoteConfigString("app_game_score_counter_date")
            var doesTheSame = TextUtils.equals(lastEventEndCheck, lastEventEnd)

            if (doesTheSame == false) {
                // reset
                if (!TextUtils.isEmpty(lastEventEndCheck)) {
                    // Covers game ids 1 to 300, zeroing two counters per id, one for each boolean
                    // passed to gameSumKey.
                    var i = 1
                    while (i < 301) {
                        PersistPrefs.putInt(context, PersistPrefs.gameSumKey(i, true), 0)
                        PersistPrefs.putInt(context, PersistPrefs.gameSumKey(i, false), 0)
                        i++
                    }
                }
                // Once saved, the next call finds a match and skips the reset until the remote
                // value changes again.
                PersistPrefs.putString(context, "last_cumulative_score_event_end", lastEventEnd)
            }
        }

        fun getRemoteConfigInt(configKey: String?): Int {
            // Stays -1 when the value is empty; a non-numeric value makes parseInt throw
            // NumberFormatException.
            var result = -1
            val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val custom_url = mFirebaseRemoteConfig.getString(configKey!!)
            if (!TextUtils.isEmpty(custom_url)) {
                result = Integer.parseInt(custom_url)
            }
            return result
        }

        /**
         * returns a default value if the config is empty
         */
        fun getRemoteConfigIntOrDefault(configKey: String?, defaultValue: Int): Int {
            // A non-empty non-numeric value still throws instead of falling back.
            var result = defaultValue
            val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val custom_url = mFirebaseRemoteConfig.getString(configKey!!)
            if (!TextUtils.isEmpty(custom_url)) {
                result = Integer.parseInt(custom_url)
            }
            return result
        }

        /**
         * returns a default value if the config is empty
         */
        fun getRemoteConfigStringOrDefault(configKey: String?, defaultString: String): String {
            var result = defaultString
            val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val custom_url = mFirebaseRemoteConfig.getString(configKey!!)
            if (!TextUtils.isEmpty(custom_url)) {
                result = custom_url
            }
            return result
        }

        fun getRemoteConfigBoolean(configKey: String?): Boolean {
            val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            return mFirebaseRemoteConfig.getBoolean(configKey!!)
        }

        fun getRemoteConfigString(configKey: String?): String {
            val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            return mFirebaseRemoteConfig.getString(configKey!!)
        }
    }
}
