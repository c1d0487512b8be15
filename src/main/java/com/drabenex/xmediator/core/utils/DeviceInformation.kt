/*
 * Derives a device identifier by hashing the Android secure ANDROID_ID with MD5 and uppercasing
 * the hex. The getter recomputes it on every read and returns an empty string when the id is
 * missing or MD5 is unavailable.
 */
package com.drabenex.xmediator.core.utils

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.text.Charsets

internal class DeviceInformation(private val context: Context) {
    private fun md5Hex(message: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(message.toByteArray(Charsets.UTF_8))
            val digest = md.digest()
            val hex = StringBuilder()
            for (i in digest.indices) {
                // Masks the signed byte to 0..255 and left-pads it to two digits, so byte -1 gives
                // ff and 10 gives 0a, and a 16-byte digest yields 32 characters.
                var h = Integer.toHexString(0xFF and digest[i].toInt())
                while (h.length < 2)
                    h = "0$h"
                hex.append(h)
            }
            return hex.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    val deviceId: String
        get() {
            var result = ""
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (!TextUtils.isEmpty(androidId)) {
                result = md5Hex(androidId!!).uppercase()
            }
            return result
        }
}
