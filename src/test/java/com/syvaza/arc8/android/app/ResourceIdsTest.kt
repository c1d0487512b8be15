/*
 * Checks that fixed numeric resource ids still name the same resources, by resolving each id's
 * type and entry name through the app's Resources.
 */
package com.syvaza.arc8.android.app

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The code writes some resource ids as numbers; res/values/public.xml must keep those numbers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceIdsTest {
    @Test
    fun numericResourceIdsResolveToTheirPinnedResources() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        val expected = mapOf(
            2131099719 to "color/past_activity_row_background",
            2131231570 to "drawable/ic_close_white",
            2131362062 to "id/container_2",
            2131558460 to "layout/dialog_auto_dismiss",
            2132017477 to "string/default_notification_channel_id",
            2132083008 to "style/FullscreenDialogStyle",
        )
        // Each id must resolve to its type and entry name joined by a slash; an id missing from
        // the resources throws instead of returning a name.
        for ((id, name) in expected) {
            assertEquals(name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id))
        }
        // The generated R constant for fragment_play must equal this number too.
        assertEquals(R.layout.fragment_play, 2131558629)
    }
}
