package com.syvaza.arc8.android.app.adapter.item.mining

/** Callbacks of the mining profile's rows. */
interface MiningCallbacks {

    /** The mining profile's menu: the mining tab's how-it-works overlay, the terms and the privacy policy. */
    interface TabActionListener {
        fun onTabActionClick()
        fun onTermsClick()
        fun onPrivacyPolicyClick()
    }
}
