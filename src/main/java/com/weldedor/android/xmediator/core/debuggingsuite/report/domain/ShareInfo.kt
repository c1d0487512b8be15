/*
 * Builds a shareable JSON report of app, consent and adapter details from an AppInfoUI and a
 * NetworkInfo. Private constructors make the companion from factories the only way to create these
 * objects. ShareInfo.from maps the app fields directly and delegates to the nested factories for
 * consent and adapter entries. toJsonString then serializes the result with Gson, using the
 * SerializedName values as keys.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.domain

import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.weldedor.android.xmediator.core.debuggingsuite.report.presentation.AppInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus

class ShareInfo private constructor(
    @SerializedName("appKey")
    val appKey: String?,
    @SerializedName("appVersion")
    val appVersion: String?,
    @SerializedName("sdkVersion")
    val sdkVersion: String?,
    @SerializedName("xifa")
    val xifa: String?,
    @SerializedName("bundleId")
    val bundleId: String?,
    @SerializedName("idfa")
    val idfa: String?,
    @SerializedName("consentInfomation")
    val consentInfomation: ConsentShareInfo?,
    @SerializedName("integratedAdapters")
    val integratedAdapters: List<AdapterShareInfo>?,
    @SerializedName("missingIntegration")
    val missingIntegration: List<AdapterShareInfo>?,
) {
    /**
     * Present in the report only when at least one consent flag is known.
     */
    class ConsentShareInfo private constructor(
        @SerializedName("hasUserConsent")
        val hasUserConsent: Boolean?,
        @SerializedName("doNotSell")
        val doNotSell: Boolean?,
        @SerializedName("isChildDirected")
        val isChildDirected: Boolean?,
    ) {
        companion object {
            fun from(consentInformation: ConsentInformation): ConsentShareInfo? {
                // Returns null when all three flags are null, and Gson by default omits null
                // fields, so the consent key disappears from the JSON. For example,
                // hasUserConsent=true with the other two flags null yields an object with only
                // "hasUserConsent": true.
                return if (consentInformation.hasUserConsent == null &&
                    consentInformation.doNotSell == null &&
                    consentInformation.isChildDirected == null
                )
                    null
                else
                    ConsentShareInfo(
                        hasUserConsent = consentInformation.hasUserConsent,
                        doNotSell = consentInformation.doNotSell,
                        isChildDirected = consentInformation.isChildDirected,
                    )
            }
        }
    }

    /**
     * A single shape serves both integrated and missing adapters, and the version fields default
     * to null.
     */
    class AdapterShareInfo private constructor(
        @SerializedName("partnerName")
        val partnerName: String?,
        @SerializedName("adapterVersion")
        val adapterVersion: String? = null,
        @SerializedName("sdkVersion")
        val sdkVersion: String? = null,
    ) {
        companion object {
            fun from(adapter: NetworkStatus.Successful): AdapterShareInfo {
                return AdapterShareInfo(
                    partnerName = adapter.name,
                    adapterVersion = adapter.adapterVersion,
                    sdkVersion = adapter.sdkVersion,
                )
            }

            /**
             * Missing adapters carry only their name, so their version keys are left null and
             * omitted from the JSON.
             */
            fun from(adapter: NetworkStatus.MissingAdapter): AdapterShareInfo {
                return AdapterShareInfo(
                    partnerName = adapter.name,
                )
            }
        }
    }

    companion object {

        /**
         * Adapter lists are filled only for a Success result. SdkNotInitialized and Failed leave
         * both lists null, so both keys are absent. A Success with empty lists instead produces
         * empty JSON arrays.
         */
        fun from(appInfo: AppInfoUI, networkInfo: NetworkInfo): ShareInfo {
            val integratedAdapters: List<AdapterShareInfo>?
            val missingIntegration: List<AdapterShareInfo>?
            if (networkInfo is NetworkInfo.Success) {
                integratedAdapters = networkInfo.successAdapters.map {
                    AdapterShareInfo.from(it)
                }
                missingIntegration = networkInfo.missingAdapters.map {
                    AdapterShareInfo.from(it)
                }
            } else {
                integratedAdapters = null
                missingIntegration = null
            }
            return ShareInfo(
                appKey = appInfo.appKey,
                appVersion = appInfo.appVersion,
                sdkVersion = appInfo.sdkVersion,
                xifa = appInfo.xIfa,
                bundleId = appInfo.bundleId,
                idfa = appInfo.ifa,
                consentInfomation = ConsentShareInfo.from(appInfo.consentInformation),
                integratedAdapters = integratedAdapters,
                missingIntegration = missingIntegration,
            )
        }
    }

    /**
     * A new pretty-printing Gson instance is created on each call. Gson reads the fields
     * reflectively, so the annotation values, not the property names, become the JSON keys.
     */
    fun toJsonString(): String =
        GsonBuilder()
            .setPrettyPrinting()
            .create()
            .toJson(this)
}
