package com.syvaza.arc8.android.app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.repository.UserRepository
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * What a user sees from the start: on onboarding (a new user) and on the signed-in home screen, no two
 * visible views that show text or take a tap cover each other, every shown view that takes a tap has area,
 * and every button shows a word.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun onboardingAndTheHomeScreenLayTheirViewsOutApartWithAWordOnEachButton() {
        val onboarding = AppLaunch.start()
        assertEquals(R.id.onboardingFragment, AppLaunch.destination(onboarding))
        assertTrue("no button on onboarding", assertLaidOut(onboarding.window.decorView) > 0)

        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        val home = AppLaunch.start()
        assertEquals(R.id.homeFragment, AppLaunch.destination(home))
        AppLaunch.waitFor { AppLaunch.viewTree(home.window.decorView).contains("leagueName \"Bronze\"") }
        assertLaidOut(home.window.decorView)
    }

    /** Returns how many buttons it found. */
    private fun assertLaidOut(root: View): Int {
        val shown = mutableListOf<Pair<View, Rect>>()
        val buttons = mutableListOf<View>()
        val arealess = mutableListOf<String>()
        fun collect(view: View) {
            val rect = Rect()
            if (!view.isShown) return
            if (view.hasOnClickListeners() && (view.width == 0 || view.height == 0)) arealess += name(view)
            if (view.getGlobalVisibleRect(rect)) {
                if ((view is TextView && view.text.isNotEmpty()) || view.hasOnClickListeners()) shown += view to rect
                if (view is Button || view is ButtonView) buttons += view
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        assertTrue("nothing shown", shown.isNotEmpty())
        val overlaps = shown.flatMapIndexed { i, (a, ra) ->
            shown.drop(i + 1).filter { (b, rb) -> !within(a, b) && !within(b, a) && Rect.intersects(ra, rb) }
                .map { (b, rb) -> "${name(a)} $ra / ${name(b)} $rb" }
        }
        val wordless = buttons.filter {
            if (it is ButtonView) it.findViewById<TextView>(R.id.text).let { t -> !t.isShown || t.text.isBlank() }
            else (it as Button).text.isBlank()
        }.map(::name)
        assertEquals(emptyList<String>(), overlaps)
        assertEquals("shown, take a tap, no area", emptyList<String>(), arealess)
        assertEquals(emptyList<String>(), wordless)
        return buttons.size
    }

    private fun within(inner: View, outer: View): Boolean =
        generateSequence(inner) { it.parent as? View }.any { it === outer }

    private fun name(view: View) = view.javaClass.simpleName +
        (runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrNull() ?: "")
}
