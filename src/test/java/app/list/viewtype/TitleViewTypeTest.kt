package app.list.viewtype

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TitleViewTypeTest {

    // A row is shown as the list code shows it: its layout inflated, then bound; a later change
    // on the row reaches the view it was bound to.
    @Test
    fun boundRowFollowsItsBadgeState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = TitleViewType("Games")
        row.setRedBadgeVisible(true)

        val view = LayoutInflater.from(activity).inflate(row.getLayoutId(), LinearLayout(activity), false)
        row.bind(view)
        val badge = view.findViewById<ImageView>(R.id.redBadge)
        assertEquals(View.VISIBLE, badge.visibility)

        row.setRedBadgeVisible(false)
        assertEquals(View.GONE, badge.visibility)
        assertEquals("Games", row.data())
    }
}
