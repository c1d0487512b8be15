package com.syvaza.arc8.android.app

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LoginDialogFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.AuthFragment
import com.syvaza.arc8.android.app.ui.fragment.OnboardingFragment
import com.syvaza.arc8.android.app.ui.fragment.OnboardingMonsterFragment
import com.syvaza.arc8.android.app.ui.fragment.ProfileFragment
import com.syvaza.arc8.android.app.ui.fragment.SettingsFragment
import com.syvaza.arc8.android.app.ui.fragment.WalletFragment
import com.syvaza.arc8.android.app.ui.view.common.TabsView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A new player's way in on a phone of 360 x 740 dp, by touch from the first screen: onboarding, sign-up as a guest,
 * the guest's first monster, each tab, the profile, the wallet and the settings. Before each touch, every control
 * shown in that window (a view that takes a tap) has area, stands in the window or in a list or scroll that brings
 * it there, and is what a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun aNewPlayerReachesEachTabTheProfileWalletAndSettingsByTouchWithEveryControlInReach() {
        app = AppLaunch.start()
        tap(AppLaunch.shown<OnboardingFragment>(app).vb.skipBtn)
        tap(AppLaunch.shown<AuthFragment>(app).vb.actionButton)  // play as a guest
        repeat(3) { tap(AppLaunch.shown<OnboardingMonsterFragment>(app).vb.actionButton) }  // welcome, evolve, NFT
        val later = AppLaunch.opened<LoginDialogFragment>(app)
        tap(later.requireView().findViewById(R.id.closeBtn), later.requireView())  // log in later, on the dialog over the home
        AppLaunch.waitFor(step = Duration.ofMillis(100)) { !later.isAdded }
        for (tab in listOf(R.id.earn, R.id.leagues, R.id.events, R.id.wallet, R.id.play)) tap(app.findViewById(tab))
        tap(app.findViewById(R.id.avatarLayout))
        tap(shown<ProfileFragment>(app, R.id.block1), R.id.block1)  // the wallet
        tap(shown<WalletFragment>(app, R.id.tabsView).requireView().findViewById<TabsView>(R.id.tabsView).tabViews[1])  // collectibles
        app.onBackPressedDispatcher.onBackPressed()
        tap(shown<ProfileFragment>(app, R.id.settingsBtn), R.id.settingsBtn)
        assertReachable(shown<SettingsFragment>(app, R.id.recycler_view).requireView().rootView)
        assertEquals(emptyList<String>(), faults)
    }

    /** What the walk found out of reach, screen by screen. */
    private val faults = mutableListOf<String>()
    private lateinit var app: MainActivityTabBar

    /** Waits for the screen [T] to show its view [id], and returns the screen. */
    private inline fun <reified T : Fragment> shown(activity: MainActivityTabBar, id: Int): T {
        AppLaunch.waitFor { AppLaunch.screen(activity).let { it is T && it.view?.findViewById<View>(id)?.isShown == true } }
        return AppLaunch.screen(activity) as T
    }

    private fun tap(screen: Fragment, id: Int) = tap(screen.requireView().findViewById<View>(id))

    /** Checks the controls of [layer] (the window that holds [view]), scrolls [view] into it as a finger would, and touches it. */
    private fun tap(view: View, layer: View = view.rootView) {
        AppLaunch.waitFor { view.isShown && view.width > 0 }
        assertReachable(layer)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        for (scroll in generateSequence(view.parent as? View) { it.parent as? View }.filter { it is ScrollView || it is NestedScrollView }) {
            val top = bounds(view).top - bounds(scroll).top
            if (top < 0 || top + view.height > scroll.height) scroll.scrollBy(0, top - (scroll.height - view.height) / 2)
        }
        shadowOf(Looper.getMainLooper()).idle()
        AppLaunch.touch(view)
    }

    /** Every shown control in [root]'s window has area, can be brought into the window and is reached by a touch. */
    private fun assertReachable(root: View) {
        val window = bounds(root)
        val screen = (app.supportFragmentManager.findFragmentById(R.id.container)?.takeIf { it !is NavHostFragment } ?: AppLaunch.screen(app))?.javaClass?.simpleName
        fun check(view: View) {
            if (!view.isShown) return
            if (view.hasOnClickListeners()) {
                val rect = bounds(view)
                val seen = Rect().also { view.getGlobalVisibleRect(it) }
                when {
                    view.width == 0 || view.height == 0 -> faults += "$screen: ${AppLaunch.name(view)}: 0 px"
                    !window.contains(rect) || seen != rect -> if (!scrolls(view)) faults += "$screen: ${AppLaunch.name(view)} $rect: off the screen"
                    else -> hit(root, rect.centerX(), rect.centerY()).let {
                        if (it == null || !AppLaunch.within(it, view))
                            faults += "$screen: ${AppLaunch.name(view)} $rect: a touch reaches ${it?.let(AppLaunch::name)}"
                    }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) check(view.getChildAt(i))
        }
        check(root)
    }

    /** The clickable view a touch at ([x], [y]) goes to: the topmost shown one there. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !bounds(view).contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun bounds(view: View) = IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** Whether a list, pager or scroll holds [view], to bring it into the window. */
    private fun scrolls(view: View) = generateSequence(view.parent as? View) { it.parent as? View }
        .any { it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView || it is AbsListView }
}
