package com.velvefen.passbase_sdk.m.g

import com.velvefen.passbase_sdk.core.PassbaseSdk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The record of the user's consent sent with the verification: when, and in which language.
 */
class ConsentRecordFactory {

    fun createRecord(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return "${format.format(date)} ${PassbaseSdk.language()}"
    }
}
