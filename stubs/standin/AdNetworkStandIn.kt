// Shared by the stand-ins of the ad networks' SDKs (com.applovin, ...): the real SDKs fetch their
// ads from the networks' own servers, which are not reached from here. The stand-ins fetch them
// from a local stand-in network server (AdServerStandIn) whose address is the setting `host`
// (or the system property xmediator.adnetwork.host); the server says which ad units fill.
package standin

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

object AdNetworkStandIn {
    /** No fill (the network has no ad for the unit). */
    const val NO_FILL = 204

    /** The network could not be reached. */
    const val NO_NETWORK = -1009

    @JvmStatic
    var host: String? = System.getProperty("xmediator.adnetwork.host")

    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "ad-network-stand-in").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Asks the network for an ad of the unit; the answer (the ad's id, or the HTTP status / NO_NETWORK
     * as error code) arrives on the main thread.
     */
    fun requestAd(network: String, unitId: String, callback: (adId: Long?, errorCode: Int) -> Unit) {
        call("GET", "network/$network/ad?unit=${URLEncoder.encode(unitId, "UTF-8")}") { code, body ->
            if (code == 200) callback(body.trim().substringBefore(' ').toLongOrNull() ?: 0L, 0) else callback(null, code)
        }
    }

    /**
     * Like [requestAd], for a bidding network: the ad comes with the price it won at (null when the
     * server gave none).
     */
    fun requestBid(network: String, unitId: String, callback: (adId: Long?, price: Float?, errorCode: Int) -> Unit) {
        call("GET", "network/$network/ad?unit=${URLEncoder.encode(unitId, "UTF-8")}") { code, body ->
            val parts = body.trim().split(' ')
            if (code == 200) callback(parts[0].toLongOrNull() ?: 0L, parts.getOrNull(1)?.toFloatOrNull(), 0) else callback(null, null, code)
        }
    }

    /**
     * Reports that the ad was shown to the end and asks the network whether the reward is granted.
     */
    fun validateReward(network: String, adId: Long, callback: (granted: Boolean, code: Int) -> Unit) {
        call("POST", "network/$network/reward?ad=$adId") { code, _ -> callback(code == 200, code) }
    }

    private fun call(method: String, path: String, callback: (Int, String) -> Unit) {
        val base = host
        executor.execute {
            val (code, body) = try {
                if (base == null) throw IllegalStateException("no ad network host set")
                val connection = URL(base.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
                connection.requestMethod = method
                connection.connectTimeout = 5_000
                connection.readTimeout = 5_000
                val status = connection.responseCode
                val text = if (status == 200) connection.inputStream.bufferedReader().readText() else ""
                connection.disconnect()
                status to text
            } catch (e: Exception) {
                NO_NETWORK to ""
            }
            mainHandler.post { callback(code, body) }
        }
    }
}
