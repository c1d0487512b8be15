package com.syvaza.arc8.android.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.image.AppPrefs
import app.repository.UserRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.api.ApiResult

/**
 * Sign up, log in, profile and settings: each screen in MainActivityTabBar's NavHostFragment with the app's
 * graph started at it, its view model from the app's Koin modules, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var server: GameServer
    private lateinit var users: UserRepository
    private lateinit var activity: MainActivityTabBar
    private lateinit var host: NavHostFragment

    @Before
    fun startServer() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        users = get(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
    }

    @After
    fun stopServer() {
        stopKoin()
        server.shutdown()
    }

    private fun open(destination: Int): Fragment {
        AppLaunch.adSdkHost()
        activity = Robolectric.buildActivity(MainActivityTabBar::class.java).create(Bundle()).start().resume().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, host)
            .setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
            .apply { setStartDestination(destination) }
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun signUpCarriesTheEmailToFinishProfileWhichRegistersIt() {
        val screen = open(R.id.signUpFragment)
        screen.requireView().findViewById<EditTextView>(R.id.email).editText.setText("new@example.com")
        val password = screen.requireView().findViewById<EditTextView>(R.id.password)
        password.editText.setText("secret1")
        password.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { shown() is FinishProfileFragment }
        val nickname = shown().requireView().findViewById<EditTextView>(R.id.nickname)
        waitFor { nickname.text.isNotEmpty() }  // the signed-in (anonymous) user's nickname
        nickname.editText.setText("Newbie")
        shown().requireView().findViewById<View>(R.id.continueBtn).performClick()
        // Registered with no avatar chosen: the avatar screen is next.
        waitFor { destination() == R.id.chooseAvatarFragment }
        assertEquals("Newbie", users.getUserOrEmpty().nickname)
        assertTrue(users.isLoggedIn())
    }

    @Test
    fun signUpWithARegisteredEmailStaysWithAnError() {
        runBlocking { users.registerWithPassword("taken@example.com", "secret1", "Taken", null, null) }
        val screen = open(R.id.signUpFragment)
        screen.requireView().findViewById<EditTextView>(R.id.email).editText.setText("taken@example.com")
        val password = screen.requireView().findViewById<EditTextView>(R.id.password)
        password.editText.setText("secret1")
        password.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val result = (screen as SignUpFragment).vb.viewModel.getSignUpResult()
        waitFor { result.value != null }
        assertEquals(ApiResult.Status.ERROR, result.value!!.status)
        assertEquals(R.id.signUpFragment, destination())
    }

    @Test
    fun googleLogInOpensHome() {
        // A returning Google player (a new one is first shown the first-monster screen).
        runBlocking { users.loginWithGoogle("google-token-1") }
        val screen = open(R.id.loginFragment) as LoginFragment
        screen.signInWithGoogle()
        val asked = shadowOf(activity).nextStartedActivityForResult
        // Google's sign-in activity answers with the account's ID token.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-token-1").putExtra(GoogleSignIn.EXTRA_EMAIL, "player@example.com"))
        waitFor { destination() == R.id.homeFragment }
        assertTrue(users.isLoggedIn())
    }

    @Test
    fun profileListsTheUserAndOpensTheEditor() {
        val screen = open(R.id.profileFragment)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.loadingView).visibility)
        screen.requireView().findViewById<View>(R.id.card).performClick()
        waitFor { destination() == R.id.editProfileFragment }
    }

    @Test
    fun settingsTurnsTheAppSoundOff() {
        val screen = open(R.id.settingsFragment)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 10000)
        val sound = (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOf { it.findViewById<SwitchCompat>(R.id.switch_compat) }
        assertTrue(sound.isChecked)
        sound.performClick()
        assertFalse(get<AppPrefs>(AppPrefs::class.java).getBoolean(AppPrefs.keyAppSoundOn, true))
    }

    private fun destination() = activity.navController.currentDestination?.id

    private fun shown() = host.childFragmentManager.fragments.last()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertFalse("timed out", System.currentTimeMillis() > end)
            Thread.sleep(20)
            idle()
        }
    }
}
