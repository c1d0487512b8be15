/*
 * Reports the package name and version of the device's current WebView implementation, read fresh
 * through WebViewCompat on every getInfoMap call. A global toggle and the stored application gate
 * the lookup. With the toggle off, before initialize, or after close, the result is an empty map.
 * Any exception during the lookup is logged as a warning and also yields an empty map.
 */
package com.drabenex.android.xmediator.device_properties.device.software

import android.app.Application
import androidx.webkit.WebViewCompat
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider
import com.drabenex.android.xmediator.device_properties.domain.key
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class WebViewProvider: PropertyProvider {

    private var application: Application? = null

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, Any> {
        // Checked on each call, so changing the toggle takes effect without initializing again.
        if(!XMediatorToggles.trackWebViewProperties) {
            return emptyMap()
        }
        return application?.let { getWebViewInfo(it) }?: emptyMap()
    }

    private fun getWebViewInfo(application: Application): Map<String, String> {
        return try {
            val webViewPackageInfo = WebViewCompat.getCurrentWebViewPackage(application)
            // A null package info or null fields produce "unknown" values instead of omitting the
            // keys, so a lookup that does not throw always returns both keys.
            val webViewPackage = webViewPackageInfo?.packageName ?: "unknown"
            val webViewVersionName = webViewPackageInfo?.versionName ?: "unknown"

            mapOf(
                Key.WEB_VIEW_PACKAGE_NAME.key() to webViewPackage,
                Key.WEB_VIEW_PACKAGE_VERSION.key() to webViewVersionName
            )
        } catch (exception: Exception) {
            // The message is built lazily in a lambda and includes only the exception message, not
            // the stack trace.
            XMediatorLogger.warning(Category.Default) { "Error retrieving webview info: ${exception.message}" }
            emptyMap()
        }
    }

    override fun initialize(application: Application) {
        this.application = application
    }

    override fun close() {
        this.application = null
    }

}
