/*
 * Holds the SDK's settings: the server address and API key given at construction, plus the session
 * settings that update copies from the server's JSON. Only update writes the fields with private
 * setters, so they change together. language and themeMode can also be set from outside.
 */
package com.velvefen.passbase_sdk.core

import android.graphics.Color
import android.graphics.Typeface
import com.velvefen.passbase_sdk.j.FontStyle
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.model.ThemeMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK's settings: where its server is and the key it sends there (from resources), and what
 * the server's settings for the session say (documents, countries, selfie, branding).
 */
class SdkConfig(var serverUrl: String, private val apiKey: String) {

    var language: String = "en"
    var themeMode: ThemeMode = ThemeMode.WHITE
    /**
     * update rebuilds this as new DocumentType objects, documents first and then
     * additionalDocuments, so pictures held on earlier objects are not carried over.
     */
    var documentTypes: Array<DocumentType> = arrayOf()
        private set
    var documents: Array<String> = arrayOf()
        private set
    var acceptedCountries: Array<String> = arrayOf()
        private set
    var additionalDocuments: Array<String> = arrayOf()
        private set
    var selfieRequired: Boolean = false
        private set
    var organization: String = ""
        private set
    var challenges: JSONArray = JSONArray()
        private set
    private var logoUrl: String? = null
    private var titleHidden = false
    private var demo = false
    private var primaryColor: Int? = null
    private var emptyLogoCallback = true
    /**
     * The last settings JSON passed to update, returned unchanged by current().
     */
    private var current = JSONObject()

    fun apiKey(): String = apiKey

    fun logoUrl(): String? = logoUrl

    fun isTitleHidden(): Boolean = titleHidden

    fun isDemo(): Boolean = demo

    fun primaryColor(): Int? = primaryColor

    fun isEmptyLogoCallbackEnabled(): Boolean = emptyLogoCallback

    /**
     * No fonts are bundled, so every style falls back to the view's default family.
     */
    fun font(style: FontStyle): Typeface? = null

    fun textColor(): Int = if (themeMode == ThemeMode.DARK) Color.WHITE else Color.BLACK

    fun current(): JSONObject = current

    /**
     * Applies the settings JSON the verification server sent; a null leaves them as they are.
     */
    fun update(settings: JSONObject?) {
        settings ?: return
        current = settings
        // Array settings are replaced. A missing key gives an empty array; for example, no
        // "documents" key drops the DOCUMENT step.
        documents = settings.strings("documents")
        additionalDocuments = settings.strings("additionalDocuments")
        documentTypes = (documents + additionalDocuments).map { DocumentType(it) }.toTypedArray()
        acceptedCountries = settings.strings("countries")
        // Booleans and organization keep their previous value when their key is absent.
        selfieRequired = settings.optBoolean("selfie", selfieRequired)
        organization = settings.optString("organization", organization)
        // An absent or empty logoUrl becomes null.
        logoUrl = settings.optString("logoUrl").ifEmpty { null }
        titleHidden = settings.optBoolean("titleHidden", titleHidden)
        demo = settings.optBoolean("demo", demo)
        emptyLogoCallback = settings.optBoolean("emptyLogoCallback", emptyLogoCallback)
        // Any theme other than "dark", including none, gives WHITE.
        themeMode = if (settings.optString("theme") == "dark") ThemeMode.DARK else ThemeMode.WHITE
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the fields
        // above are then already set and challenges stays as it was.
        primaryColor = settings.optString("primaryColor").ifEmpty { null }?.let { Color.parseColor(it) }
        // An absent challenges array keeps the previous one.
        settings.optJSONArray("challenges")?.let { challenges = it }
    }

    private fun JSONObject.strings(key: String): Array<String> =
        optJSONArray(key)?.let { a -> Array(a.length()) { a.getString(it) } } ?: arrayOf()
}
