/*
 * Stores a Season as JSON in one private SharedPreferences file and reads it back, with plain
 * string helpers over the same file. saveSeason turns the season into JSON with Gson and writes it
 * under the "season" key. loadSeason reads that key and parses it, so a load returns whatever the
 * last save, or a putString to that key, left there.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences
import com.syvaza.arc8.android.app.model.season.Season
import com.google.gson.Gson
import java.io.IOException

object SeasonStore {

    fun getPrefs(context: Context): SharedPreferences {
        // All keys share one private preferences file, so a "season" key written through
        // putString overwrites the saved season.
        return context.getSharedPreferences("app_prefs_game_ranks", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun putString(context: Context, key: String?, value: String?) {
        getPrefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String, default: String?): String? {
        return getPrefs(context).getString(key, default)
    }

    @JvmStatic
    fun saveSeason(context: Context, season: Season) {
        try {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a loadSeason straight after this already sees the new JSON.
            putString(context, "season", Gson().toJson(season))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadSeason(context: Context): Season? {
        var season: Season? = null
        // Any exception while reading or parsing is printed and leaves season null, so callers get
        // null whenever parsing throws.
        try {
            season = Gson().fromJson<Season>(getString(context, "season", ""), Season::class.java)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return season
    }
}
