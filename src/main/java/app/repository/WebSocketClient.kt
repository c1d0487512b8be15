/*
 * Runs an OkHttp WebSocket session to the configured server URL, authenticating with a stored JWT
 * and holding every other request in a queue until the server accepts that authentication.
 * EchoWebSocketListener reports the socket opening or dropping through connected(), and parsed
 * server replies and pushes through processResponse() and processNotification(). initWebSocket()
 * only works from INIT. A Handler sends a ping every 5000 ms while authenticated, and reopens a
 * dropped socket 5000 ms later until closeWs() is called. Activity data from subscribe replies and
 * activity notifications is kept in one list, and a copy of it is posted to LiveData each time it
 * changes.
 */
package app.repository

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.cache.DeviceInfo
import app.cache.RemotePrefs
import app.cache.TimestampFormat
import app.config.ServerConfig
import com.syvaza.android.remote.websocket.BaseDataSource
import com.syvaza.android.remote.websocket.BaseWsResponse
import com.syvaza.android.remote.websocket.EchoWebSocketListener
import com.syvaza.android.remote.websocket.WebSocketInterface
import com.syvaza.android.remote.websocket.ws.model.WsActivity
import com.syvaza.android.remote.websocket.ws.notifications.ActivityNotification
import com.syvaza.android.remote.websocket.ws.notifications.AuthenticationExpired
import com.syvaza.android.remote.websocket.ws.notifications.BaseWsNotification
import com.syvaza.android.remote.websocket.ws.request.AuthenticateWsRequest
import com.syvaza.android.remote.websocket.ws.request.BaseWsRequest
import com.syvaza.android.remote.websocket.ws.request.PingWsRequest
import com.syvaza.android.remote.websocket.ws.request.SubscribeLastActivityWsRequest
import com.syvaza.android.remote.websocket.ws.response.SubscribeLiveActivityWsResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import remote.api.ApiResult

class WebSocketClient(
    private val usersRepo: UserRepository,
    private var context: Context
) : BaseDataSource(), EchoWebSocketListener.Callback, WebSocketInterface {
    private val client = OkHttpClient.Builder().build()
    private lateinit var webSocket: WebSocket
    lateinit var listener: EchoWebSocketListener
    /**
     * Set by initWebSocket and cleared by closeWs; connected(false) and the delayed reopen both
     * check it before opening a new socket.
     */
    private var active = false

    /**
     * Built once at construction, so every reconnect reuses the same URL and User-Agent header.
     */
    private val request = Request.Builder()
        .url(ServerConfig.config.url())
        .addHeader("User-Agent", DeviceInfo.userAgent(context))
        .build()

    /**
     * Null fields of outgoing requests are written as JSON null instead of being dropped.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var stateLiveData: MutableLiveData<ConnectionState> = MutableLiveData()
    private var requestLog: ArrayList<String> = arrayListOf()
    /** The socket test screen's list of logged communication. */
    val tokenList = MutableLiveData<ArrayList<String>>()

    enum class ConnectionState {
        INIT, OPENING, OPENED, AUTHENTICATING, AUTHENTICATED
    }

    private var state: ConnectionState = ConnectionState.INIT
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this client; the
     * ping loop and reconnects run there.
     */
    private var handler: Handler = Handler()
    /**
     * Holds requests made before authentication succeeds, in call order; processResponse sends
     * them once the authentication reply arrives without an error.
     */
    private var pendingRequests: ArrayList<BaseWsRequest> = arrayListOf()

    private var activitiesLiveData: MutableLiveData<ArrayList<WsActivity>> = MutableLiveData()
    private var activities: ArrayList<WsActivity> = arrayListOf()



    // WebSocketInterface implementation
    override fun initWebSocket() {
        // A call while opening, opened or authenticated returns at once, so only one session is
        // started.
        if (state != ConnectionState.INIT) {
            return
        }
        pendingRequests.clear()
        active = true
        requestLog = arrayListOf()

        listener = EchoWebSocketListener(this)
        // On a second session, the previous socket is closed with the normal-closure code before a
        // new one is opened.
        if (::webSocket.isInitialized) {
            webSocket.close(1000, null)
        }
        openWebSocket()
        schedulePing()
    }

    private fun openWebSocket() {
        state = ConnectionState.OPENING
        webSocket = client.newWebSocket(request, listener)
    }

    private fun schedulePing() {
        // Clears every posted callback, including any pending reopen, so only one ping loop runs.
        handler.removeCallbacksAndMessages(null)
        val timerRunnable = object : Runnable {
            override fun run() {
                if (state == ConnectionState.AUTHENTICATED) {
                    sendRequest(PingWsRequest())
                }
                // Reschedules itself even when no ping was sent, so the loop keeps running until
                // closeWs removes the callbacks.
                handler.postDelayed(this, 5000)
            }
        }
        handler.postDelayed(timerRunnable, 5000)
    }

    override fun connected(isConnected: Boolean) {
        if (isConnected) {
            state = ConnectionState.OPENED
            sendAuthentication()
        } else {
            // A lost connection reopens after the 5000 ms interval while active; after closeWs it
            // drops to INIT so initWebSocket may run again.
            if (active) {
                state = ConnectionState.OPENING
                handler.postDelayed({ if (active) openWebSocket() }, 5000)
            } else {
                state = ConnectionState.INIT
            }
        }
    }

    override fun closeWs() {
        // keeps connected() from reopening the socket
        active = false
        // Stops the ping loop and any reopen that is already scheduled.
        handler.removeCallbacksAndMessages(null)
        if (::webSocket.isInitialized) {
            webSocket.close(1000, null)
        }
    }


    override fun pingWebSocket() {
        val request = PingWsRequest()
        sendRequest(request)
    }

    override fun subscribeToLastActivity(subscribe: Boolean) {
        val request = SubscribeLastActivityWsRequest()
        sendRequest(request)
    }

    private fun sendAuthentication() {
        // With no stored token the state stays OPENED, nothing is sent, and any queued requests
        // keep waiting.
        val token = RemotePrefs.getString(context, "auth_jwt_token", null)
        if (token != null) {
            state = ConnectionState.AUTHENTICATING
            val request = AuthenticateWsRequest(token)
            sendRequest(request)
        }
    }

    private fun sendRequest(request: BaseWsRequest) {
        // Only the authentication request gets past the queue before AUTHENTICATED; for example, a
        // ping while AUTHENTICATING goes into pendingRequests.
        if (state != ConnectionState.AUTHENTICATED && request !is AuthenticateWsRequest) {
            pendingRequests.add(request)
        } else {
            val requestText: String = request.toJson(gson)
            webSocket.send(requestText)
            // Pings are sent without being passed to addCommunication.
            if (request.id != "app.ping") {
                addCommunication("${TimestampFormat.formatNow()} WS: send -> $requestText")
            }
        }
    }

    override fun processResponse(response: BaseWsResponse) {
        if (response.id != "app.ping") {
            logReceivedResponse(response)
        }
        // A successful reply to user.authenticate lets the queued requests go out.
        if (response.id == AuthenticateWsRequest.REQUEST_ID && response.error == null) {
            state = ConnectionState.AUTHENTICATED
            stateLiveData.postValue(state)
            // The queue is copied and cleared before sending; with the state now AUTHENTICATED,
            // none of the copies are queued again.
            val queued = ArrayList(pendingRequests)
            pendingRequests.clear()
            queued.forEach { sendRequest(it) }
        } else if (response.id == AuthenticateWsRequest.REQUEST_ID) {
            // An error reply to authentication closes the socket and stops reconnecting.
            closeWs()
        }
        // Checked separately from the authentication branches, so a subscribe reply is handled in
        // any state.
        if(response is SubscribeLiveActivityWsResponse && response.error == null) {
            handleSubscribeResponse(response)
        }
    }

    override fun processNotification(response: BaseWsNotification) {
        if (response is AuthenticationExpired) {
            handleAuthExpired()
        }
        if (response is ActivityNotification) {
            handleActivityNotification(response)
        }
    }

    private fun handleAuthExpired() {
        // The token refresh runs on an IO coroutine. sendAuthentication then sets AUTHENTICATING
        // from that thread, so later requests queue until the new reply arrives.
        CoroutineScope(Dispatchers.IO).launch {
            val refresh = usersRepo.refreshTokens()
            if (refresh.status == ApiResult.Status.SUCCESS) {
                sendAuthentication()
            } else {
                closeWs()
            }
        }
    }


    private fun handleSubscribeResponse(response: SubscribeLiveActivityWsResponse) {
        // A reply with a null result leaves the current list unchanged; otherwise the server's
        // list replaces it.
        response.result?.let { result ->
            activities = result.lastLiveActivities
            activitiesLiveData.postValue(ArrayList(activities))
        }
    }

    private fun handleActivityNotification(response: ActivityNotification) {
        // The newest notification goes to index 0, ahead of the entries from the subscribe reply.
        activities.add(0, WsActivity(ActivityNotification.METHOD, response.params))
        activitiesLiveData.postValue(ArrayList(activities))
    }

    private fun logReceivedResponse(response: BaseWsResponse) {
        val error = response.error
        if (error == null) {
            addCommunication("${TimestampFormat.formatNow()} WS: receive <- success for ${response.id}")
        } else {
            addCommunication("${TimestampFormat.formatNow()} WS: receive <- error for ${response.id}, ${error.code}, ${error.message}")
        }
    }

    override fun addCommunication(text: String) {
    }

    /**
     * The state is only posted here after a successful authentication, so observers see
     * AUTHENTICATED and no other value.
     */
    fun getStateLiveData(): MutableLiveData<ConnectionState> {
        return stateLiveData
    }
}
