/*
 * Builds the title and body text for the newGameReleased notification from app string resources,
 * and fills the body with the payload's game_name value.
 */
package app.notifications.newgame

import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import org.json.JSONObject
import notifications.NotificationContent

class NewGameNotification : NotificationContent {
    override fun getTitle(json: JSONObject): String {
        return App.appContext.getString(R.string.new_game_title)
    }

    override fun getBody(json: JSONObject): String {
        // A missing game_name does not throw here, because optString returns a default value
        // instead of failing like getString.
        return App.appContext.getString(R.string.new_game_body, json.optString("game_name"))
    }

    companion object {
        // Event name identifying this notification type
        val eventName = "newGameReleased"
    }
}
