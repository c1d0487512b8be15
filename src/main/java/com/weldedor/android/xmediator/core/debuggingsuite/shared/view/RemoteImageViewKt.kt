package com.weldedor.android.xmediator.core.debuggingsuite.shared.view

import com.drabenex.xmediator.core.utils.HostSupplier
import java.util.Locale

/**
 * Shows the logo of a network, served by the ad server under its lower-case name.
 */
fun RemoteImageView.setNetworkImageUrlByName(networkName: String) {
    setImageUrl("${HostSupplier.host.trimEnd('/')}/images/networks/${networkName.lowercase(Locale.ENGLISH)}.png")
}
