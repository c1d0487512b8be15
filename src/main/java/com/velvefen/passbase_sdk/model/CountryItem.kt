package com.velvefen.passbase_sdk.model

import android.content.Context
import com.velvefen.passbase_sdk.managers.analytics.Analytics
import java.util.Locale

/**
 * A country of the selector: its name, lower-case ISO code, flag drawable (0 until looked up)
 * and whether the session accepts it.
 */
class CountryItem(val name: String, val code: String) {

    var flag: Int = 0
    var isAvailable: Boolean = true

    companion object {
        fun load(context: Context, logger: Analytics): List<CountryItem> {
            val locale = context.resources.configuration.locales[0]
            val countries = Locale.getISOCountries().map { CountryItem(Locale("", it).getDisplayCountry(locale), it.lowercase(Locale.ROOT)) }
            logger.log("CountryItem loaded ${countries.size} countries")
            return countries
        }
    }
}
