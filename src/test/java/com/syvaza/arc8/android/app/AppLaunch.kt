package com.syvaza.arc8.android.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.AdStandIns
import java.time.Duration

/**
 * Starts the launcher activity of the Application that Robolectric built from the manifest, and
 * runs its main thread until the navigation graph leaves the splash screen (the splash loads the
 * user from the server stand-in in the background).
 */
object AppLaunch {
    fun start(): MainActivityTabBar {
        AdStandIns.server // the ad SDK, started with the activity, reads its host once a run
        val activity = Robolectric.buildActivity(MainActivityTabBar::class.java).setup().get()
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (destination(activity) != R.id.splashFragment) break
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    fun destination(activity: MainActivityTabBar): Int? = activity.navController.currentDestination?.id

    /** The view tree as text: one line a view, indented by depth, with its id and any text. */
    fun viewTree(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()?.let { out.append(" #").append(it) }
        }
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) viewTree(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }
}
