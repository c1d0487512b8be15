/*
 * Exercises UserRepository through Koin against the server held by ServerRule. The tests cover
 * sign-up and fetch, a three-request batch, session refresh, a JSON-RPC error, a refused nickname,
 * and the websocket handshake. Each test signs up first, because the later calls need a stored
 * session token. token() reads that token from RemotePrefs, so a test can see it change.
 */
package app.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.ServerRule
import org.junit.Rule
import repository.DrawableSource
import com.syvaza.android.remote.response.game.AllGamesResponse
import com.syvaza.android.remote.response.season.GetSeasonResponse
import com.syvaza.android.remote.response.user.GetUserResponse
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.api.ApiResult

/** The data layer as the app wires it (its Koin module, DrawableSource.module), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var users: UserRepository

    @Before
    fun setUp() {
        // Only DrawableSource.module is loaded here, so UserRepository, GameCacheViewModel and
        // WebSocketClient must all resolve from it.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(DrawableSource.module)
        }
        users = get(UserRepository::class.java)
    }

    /**
     * Reads the session token the repository stores, with null as the default when none is stored.
     */
    private fun token() = RemotePrefs.getString(ApplicationProvider.getApplicationContext(), "auth_jwt_token", null)

    @Test
    fun signUpStoresTheSessionAndTheUserIsTheOneRegistered() = runBlocking {
        val signUp = users.registerAnonymousUser()
        assertEquals(ApiResult.Status.SUCCESS, signUp.status)
        assertTrue(users.isLoggedIn())

        val fetched = users.fetchUser()
        assertEquals(ApiResult.Status.SUCCESS, fetched.status)
        // The ids from sign-up, from the fetch and from the repository's cached user must all
        // agree.
        assertEquals(signUp.data!!.result!!.user.id, fetched.data!!.result!!.user.id)
        assertEquals(fetched.data!!.result!!.user.id, users.user!!.id)
    }

    @Test
    fun batchRepliesAreRoutedByTheirIds() = runBlocking {
        users.registerAnonymousUser()
        val games = get<GameCacheViewModel>(GameCacheViewModel::class.java)
        // Results are read by position below, which holds only if each reply is matched to its
        // request by id and returned in request order.
        val results = users.sendBatchRequests(arrayListOf(
            games.createAllGamesRequest(0, 2), users.buildGetUserRequest(), users.buildSeasonRequest()
        ))
        assertEquals(3, results.size)
        assertTrue(results.all { it.status == ApiResult.Status.SUCCESS })
        // createAllGamesRequest(0, 2) must come back with exactly two games.
        assertEquals(2, (results[0].data as AllGamesResponse).result!!.games.size)
        assertEquals(users.user!!.id, (results[1].data as GetUserResponse).result!!.user.id)
        assertEquals("season.get", (results[2].data as GetSeasonResponse).id)
    }

    @Test
    fun anExpiredSessionIsRefreshedAndTheCallReplayed() = runBlocking {
        users.registerAnonymousUser()
        val before = token()
        // Expires every session on the server, so the next call first fails authentication.
        // fetchUser must then refresh the token and replay the call, which leaves a different
        // stored token.
        server.state.expireSessions()

        val fetched = users.fetchUser()

        assertEquals(ApiResult.Status.SUCCESS, fetched.status)
        assertNotEquals(before, token())
    }

    @Test
    fun aJsonRpcErrorReachesTheCallerAsAnErrorResult() = runBlocking {
        users.registerAnonymousUser()

        val voucher = users.checkVoucher("NO-SUCH-CODE")

        assertEquals(ApiResult.Status.ERROR, voucher.status)
        // The server's error code and message come back in the ApiResult's code and errorMessage
        // with status ERROR; nothing is thrown.
        assertEquals(1051, voucher.code)
        assertEquals("Voucher not found", voucher.errorMessage)
    }

    @Test
    fun aNicknameAnotherPlayerHasIsRefusedAndTheSignedInUserStays() = runBlocking {
        // Another account takes the nickname first; the anonymous sign-up after it becomes the
        // signed-in user.
        users.registerWithPassword("taken@example.com", "secret1", "Taken", null, null)
        val me = users.registerAnonymousUser().data!!.result!!.user.id

        val update = users.updateNickname("Taken")

        assertEquals(1017, update.code)
        // After the refused update, the repository still holds the anonymous user, not the account
        // that owns the name.
        assertEquals(me, users.getUserOrEmpty().id)
    }

    @Test
    fun theWebsocketIsAuthenticatedWithTheStoredToken() {
        // The socket authenticates with the token that this sign-up stores.
        runBlocking { users.registerAnonymousUser() }
        val socket = get<WebSocketClient>(WebSocketClient::class.java)
        socket.initWebSocket()
        // Polls for up to 5 s, draining the main looper on each pass because the state arrives as
        // LiveData. The socket is closed before the assert, so a failed assert does not leave it
        // open.
        val deadline = System.currentTimeMillis() + 5_000
        while (socket.getStateLiveData().value != WebSocketClient.ConnectionState.AUTHENTICATED && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        socket.closeWs()
        assertEquals(WebSocketClient.ConnectionState.AUTHENTICATED, socket.getStateLiveData().value)
    }
}
