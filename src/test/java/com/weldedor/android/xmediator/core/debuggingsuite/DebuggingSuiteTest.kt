package com.weldedor.android.xmediator.core.debuggingsuite

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.drabenex.android.xmediator.device_properties.DeviceProperties
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.syvaza.arc8.android.app.R
import com.weldedor.android.xmediator.core.api.XMediatorAds
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.InMemoryImagesRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.OkHttpImageDownloader
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AdStandIns
import standin.AdStandIns.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebuggingSuiteTest {

    @Test
    fun integrationReportListsTheNetworksTheServerConfigures() {
        AdStandIns.server
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        var initResult: InitResult? = null
        XMediatorAds.startWith(app, AdStandIns.APP_KEY, InitSettings()) { initResult = it }
        // Only the callback's arrival is awaited; the InitResult itself is not checked.
        waitUntil { initResult != null }

        XMediatorAds.openDebuggingSuite(app)
        // Under Robolectric, startActivity only records the intent, so the activity the SDK asked
        // for is built here from that recorded intent.
        val menu = launch(shadowOf(app).nextStartedActivity)
        menu.findViewById<View>(R.id.buttonIntegrationReport).performClick()
        val report = launch(shadowOf(menu).nextStartedActivity)

        val integrated = report.findViewById<LinearLayout>(R.id.sdk_integrations)
        val missing = report.findViewById<LinearLayout>(R.id.adapter_missing_integrations)
        // The report fills its rows after the screen is set up, so its rows are read only once at
        // least one has appeared.
        waitUntil { integrated.childCount > 0 }
        assertEquals(listOf("AppLovin"), integrated.networkNames())
        // MISSING_NETWORK is added to the server in AdStandIns, but its network class is absent
        // from the app, so it is expected only under the missing list.
        assertEquals(listOf(AdStandIns.MISSING_NETWORK.name), missing.networkNames())
    }

    /** A network's logo whose download broke off shows nothing, and is fetched again the next time it is shown. */
    @Test
    fun aNetworkImageWhoseDownloadFailedIsDownloadedAgainWhenShownAgain() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
            // A real 1×1 RGB PNG, so the second response is an image that can be decoded.
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png", it) }
            server.enqueue(MockResponse().setBody(Buffer().write(png.toByteArray())))
            val url = server.url("/images/networks/applovin.png").toString()
            // With retryOnConnectionFailure(false), OkHttp does not retry the dropped connection
            // by itself; otherwise the first call could consume the PNG and never see the failure.
            val downloader = OkHttpImageDownloader(OkHttpClient.Builder().retryOnConnectionFailure(false).build(), InMemoryImagesRepository)
            runBlocking {
                withTimeout(10_000) {
                    // The first request meets the disconnect, so the first value emitted must be
                    // null.
                    assertNull(downloader.getImage(url).first())
                    // Later calls poll every 20 ms until an image comes back; if none arrives
                    // within 10 s, withTimeout throws and fails the test.
                    while (downloader.getImage(url).first() == null) delay(20)
                }
            }
        }
    }

    /** A custom property the host adds before the SDK's device properties start is kept. */
    @Test
    fun aCustomPropertyAddedBeforeDevicePropertiesStartIsKept() {
        DeviceProperties.addCustomProperty("host_build" to "debug")
        // The custom property was added before this call, so the check below shows whether
        // initialize keeps it.
        runBlocking { DeviceProperties.initialize(ApplicationProvider.getApplicationContext(), DeviceProperties.allProviders) }
        assertEquals("debug", DeviceProperties.getInfoMap()["host_build"])
    }

    /** The activity an intent started (the suite's screens are internal to the SDK). */
    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /**
     * Gives the row names in child order; a row without tv_network_name fails with a null
     * dereference.
     */
    private fun LinearLayout.networkNames() =
        children.map { it.findViewById<TextView>(R.id.tv_network_name).text.toString() }.toList()
}
