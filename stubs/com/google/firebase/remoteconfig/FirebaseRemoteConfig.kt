// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): no config server is
// reached from here, so the values are the defaults set from the app's XML (a <defaultsMap> of
// <entry><key/><value/></entry>), and a missing key reads as "" / false like the library's.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    var settings: FirebaseRemoteConfigSettings? = null
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    fun setDefaultsAsync(resourceId: Int) {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        val values = HashMap<String, String>()
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> {
                    if (parser.name == "value" && key != null && !values.containsKey(key)) values[key] = ""
                    if (parser.name == "entry") key = null
                    tag = null
                }
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { values[it] = parser.text }
                }
            }
        }
        parser.close()
        synchronized(defaults) { defaults.putAll(values) }
    }

    /** There is no config server to fetch from: the defaults stay active. */
    fun fetchAndActivate() {}

    fun getString(key: String): String = synchronized(defaults) { defaults[key] ?: "" }

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
