package notifications

import org.json.JSONObject

/**
 * The title and body of one kind of push message, read from its data payload. The messaging
 * service keys each kind by the payload's "id".
 */
interface NotificationContent {
    fun getTitle(json: JSONObject): String

    fun getBody(json: JSONObject): String
}
