/*
 * Tests StartMiningViewModel and ReferralViewModel against the GameServer from ServerRule. Each
 * test registers an anonymous user, calls a view-model method and reads the outcome from LiveData
 * through awaitValue. The mining test loads the user's mining data, starts one session and then
 * has a second start refused. The referral test takes one user's code, registers a second user,
 * and submits a wrong code, the right code and the right code again.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.repository.UserRepository
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.ServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import remote.api.ApiResult
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** GMEE mining: loading the user's mining data, starting a session (a second start is refused while it runs), and joining a team by referral code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartMiningViewModelTest {
    @get:Rule val serverRule = ServerRule()

    @Before
    fun setUp() {
        App.appContext = ApplicationProvider.getApplicationContext()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }
    }

    /** Waits for data to hold expected, or with expected null any value. */

    @Test
    fun startingMiningRunsOneSessionAtATime() {
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        val vm = StartMiningViewModel(CoroutinesManager(), users)

        // Before any start, mining is active for the user, no session exists yet (mining is null)
        // and the user's tier is active.
        vm.loadMining()
        assertEquals(true, awaitValue(vm.isMiningActive(), true))
        assertNull(vm.miningData()!!.mining)
        assertTrue(vm.miningData()!!.getMyTier().active)

        // The first prompt starts a session whose tokenCentsMinedEnd equals the tier's
        // baseRateTokenCentsPerDay.
        vm.onMiningPrompted()
        assertEquals(true, awaitValue(vm.miningStarted(), true))
        assertEquals(vm.miningData()!!.getMyTier().baseRateTokenCentsPerDay, vm.miningData()!!.mining!!.tokenCentsMinedEnd)

        // A second prompt while that session runs sets miningStarted to false and puts a non-empty
        // message in uiState.
        vm.onMiningPrompted()
        assertEquals(false, awaitValue(vm.miningStarted(), false))
        assertFalse(vm.uiState.value?.message.isNullOrEmpty())
    }

    @Test
    fun aReferralCodeLinksTheUserToItsInviterOnce() {
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        val inviter = StartMiningViewModel(CoroutinesManager(), users)
        inviter.refreshMining()
        awaitValue(inviter.isMiningActive(), true)
        val code = inviter.miningData()!!.referralCode
        val inviterName = users.user!!.nickname

        // Registering again puts a second anonymous user in users.user, who redeems the first
        // user's code.
        runBlocking { users.registerAnonymousUser() }
        val vm = ReferralViewModel(CoroutinesManager(), users)
        assertEquals(ApiResult.Status.ERROR, submit(vm, "NOPE")?.status)
        assertEquals(ApiResult.Status.SUCCESS, submit(vm, code)?.status)
        assertEquals(inviterName, vm.user()!!.nickname)
        assertEquals(ApiResult.Status.ERROR, submit(vm, code)?.status)
    }

    /**
     * Clears the previous result before each submit so awaitValue cannot hand back the last call's
     * value. The cast assumes submitResult() returns a MutableLiveData.
     */
    private fun submit(vm: ReferralViewModel, code: String): ApiResult<*>? {
        (vm.submitResult() as MutableLiveData).value = null
        vm.submitCode(code)
        return awaitValue(vm.submitResult(), null)
    }
}
