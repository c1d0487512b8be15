package com.syvaza.arc8.android.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.game.GameCallback
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.AdStandIns
import java.time.Duration

/**
 * Starts the launcher activity of the Application that Robolectric built from the manifest, and
 * runs its main thread until the navigation graph leaves the splash screen (the splash loads the
 * user from the server stand-in in the background).
 */
object AppLaunch {
    private val started = mutableListOf<ActivityController<MainActivityTabBar>>()

    fun start(): MainActivityTabBar {
        adSdkHost()
        val activity = Robolectric.buildActivity(MainActivityTabBar::class.java).setup().also { started += it }.get()
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (destination(activity) != R.id.splashFragment) break
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    /**
     * Ends the activities that [start] and [open] built, and the ad listeners of their presenters, so that no
     * screen of a test that ended goes on (observers, navigation, requests, ad rewards) into the next one.
     */
    fun close() {
        shadowOf(Looper.getMainLooper()).idle()
        started.forEach { it.close() }
        started.clear()
        AdStandIns.dropListeners()
    }

    /**
     * The activity starts the ad SDK, a process-wide singleton that keeps the host it first reads:
     * every test that starts the app points it at the one ad server stand-in first, and drops the
     * placements an earlier test left.
     */
    fun adSdkHost() = AdStandIns.server.also { AdStandIns.dropPlacements() }

    /**
     * Opens MainActivityTabBar with the app's graph (res/xml/main_nav_graph) started at [destination] (given
     * [args]), as navigation would show it, and returns that screen; [visible]: in a window that lays it out.
     */
    fun open(destination: Int, args: Bundle? = null, visible: Boolean = true): Fragment {
        adSdkHost()
        // A saved state keeps onCreate from adding its own host (whose start screen is the splash).
        val started = Robolectric.buildActivity(MainActivityTabBar::class.java).create(Bundle()).start().resume()
        this.started += started
        val activity = (if (visible) started.visible() else started).get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, host)
            .setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.main_nav_graph)
            .apply { setStartDestination(destination) }, args)
        shadowOf(Looper.getMainLooper()).idle()
        return screen(activity)!!
    }

    /** The screen navigation shows: its host is the activity's primary navigation fragment, whatever dialog the container adds over it. */
    fun screen(activity: MainActivityTabBar): Fragment? =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** The screen navigation shows, once its view is up, as [T]. */
    inline fun <reified T : Fragment> shown(activity: MainActivityTabBar): T {
        waitFor { screen(activity).let { it is T && it.view != null } }
        return screen(activity) as T
    }

    /** A fragment [T] of [activity] beside its screens (a dialog, a sheet), once its view is up. */
    inline fun <reified T : Fragment> opened(activity: MainActivityTabBar): T {
        waitFor { fragments(activity.supportFragmentManager).any { it is T && it.view != null } }
        return fragments(activity.supportFragmentManager).first { it is T && it.view != null } as T
    }

    /** The fragments of [fm], each followed by those nested in it. */
    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    fun destination(activity: MainActivityTabBar): Int? = activity.navController.currentDestination?.id

    /** The screen turns: [activity] is made anew, and the new activity, once resumed, is returned. */
    fun recreate(activity: MainActivityTabBar): MainActivityTabBar {
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivityTabBar
    }

    /** The device is online (the app sends scores, joins and transfers only then). */
    fun online() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Runs the main looper (moving its clock on by [step] a turn) until [done] holds: the screens' requests run
     * on background threads.
     */
    fun waitFor(seconds: Long = 30, step: Duration = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertFalse("timed out", System.currentTimeMillis() > end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(step)
        }
    }

    /** Plays the game page in [webView] through the app's bridge: init, ready, start, one [score], game over with [over]. */
    fun playGame(webView: WebView, score: String, over: String = """{"replayData":"replay"}""") {
        val step = Duration.ofMillis(100)  // the game's timers
        waitFor(step = step) { shadowOf(webView).lastLoadedUrl != null }
        val page = shadowOf(webView).getJavascriptInterface("_toDevice") as GameCallback
        page.postMessage("""{"request":{"method":"init","messageId":1}}""", "")
        waitFor(step = step) { shadowOf(webView).lastLoadedUrl.contains("initData") }  // opponent found, game initialised
        page.postMessage("""{"request":{"method":"gameReady","messageId":2}}""", "")
        waitFor(step = step) { shadowOf(webView).lastLoadedUrl.contains("start") }
        page.postMessage("""{"request":{"method":"gameStart","messageId":3}}""", "")
        page.postMessage("""{"request":{"method":"updateScore","messageId":4,"data":{"score":"$score","currentPlayTime":"30000","gameChecksum":"c"}}}""", "")
        shadowOf(Looper.getMainLooper()).idle()  // a page's game over comes after its score has been taken in
        page.postMessage("""{"request":{"method":"gameOver","messageId":5,"data":$over}}""", "")
    }

    /** Each of [list]'s rows in turn, scrolled into view as a user would: a list lays out only the rows it shows. */
    fun rows(list: RecyclerView): Sequence<View> = (0 until (list.adapter?.itemCount ?: 0)).asSequence().map { position ->
        waitFor(step = Duration.ofMillis(20)) { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * A finger's tap on [view], at its middle or [y] px from its top, through its window as a touch goes; the click
     * that the tap posts runs before it returns (a list row's, posted with a delay, does not).
     */
    fun touch(view: View, y: Float = view.height / 2f) {
        val at = IntArray(2).also(view::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether [inner] is [outer] or lies inside it. */
    fun within(inner: View, outer: View): Boolean = generateSequence(inner) { it.parent as? View }.any { it === outer }

    /** [view]'s class, and its id's name where it has one. */
    fun name(view: View) = view.javaClass.simpleName +
        (runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrNull() ?: "")

    /** The view tree as text: one line a view, indented by depth, with its bounds in the window, id and any text. */
    fun viewTree(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        val (x, y) = IntArray(2).also { view.getLocationInWindow(it) }
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            .append(" [$x,$y][${x + view.width},${y + view.height}]")
        if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()?.let { out.append(" #").append(it) }
        }
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) viewTree(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }
}

/**
 * The game server stand-in for each test: started and named in `arc8.server.url` before the test's
 * own @Before; after its @After, the activities AppLaunch built are closed, the app's Koin (started
 * by the App or by the test) is stopped and the server shut down.
 */
class ServerRule : ExternalResource() {
    /** A test may stop it and start another in its place; the one here is shut down after the test. */
    lateinit var server: GameServer

    override fun before() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
    }

    override fun after() {
        try {
            AppLaunch.close()
        } finally {
            stopKoin()
            server.shutdown()
        }
    }

    /** The server's record of the player signed in on the app in [context]. */
    fun me(context: Context) = server.state.userOfToken(RemotePrefs.getString(context, "auth_jwt_token", null))!!
}
