/*
 * Holds the campaign attribution sent with registration and login requests and builds it from
 * values stored in RemotePrefs.
 */
package com.syvaza.android.remote.request.user

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import app.cache.RemotePrefs

class RegistrationMetadata {
    @SerializedName("utm_campaign")
    private var utm_campaign: String? = null

    @SerializedName("utm_medium")
    private var utm_medium: String? = null

    @SerializedName("utm_source")
    private var utm_source: String? = null

    companion object {
        /**
         * The first branch wins whenever both media_source and campaign are stored. For example,
         * media_source m and campaign c give utm_campaign c and utm_medium m, and utm_source stays
         * null even if utm_* keys also exist. If that pair is incomplete, a non-empty utm_campaign
         * fills utm_campaign and utm_source. Otherwise an instance with all three fields null is
         * returned.
         */
        fun getInstance(context: Context): RegistrationMetadata {
            var metadata: RegistrationMetadata
            val media_source = RemotePrefs.getString(context, "media_source", null)
            val campaign = RemotePrefs.getString(context, "campaign", null)
            if (media_source != null && campaign != null) {
                metadata = RegistrationMetadata()
                metadata.utm_campaign = campaign
                metadata.utm_medium = media_source
            } else if (!TextUtils.isEmpty(RemotePrefs.getString(context, "utm_campaign", null))) {
                metadata = RegistrationMetadata()
                metadata.utm_campaign = RemotePrefs.getString(context, "utm_campaign", "")!!
                metadata.utm_source = RemotePrefs.getString(context, "utm_source", "")!!
            } else {
                metadata = RegistrationMetadata()
            }
            return metadata
        }
    }
}
