/*
 * Drives a country picker screen. Once attached to an activity, it waits for ON_CREATE, sets up
 * the view, then builds a sorted, localised country list with flags, marks which countries are
 * accepted and picks a default. Preferred countries are copied to the top of the list as a header.
 * preferredCountries ends up holding exactly that header's codes, so its size is the offset where
 * the sorted body begins. Search, lookup by code and the continue action all work on the same
 * countries list and selectedIndex, and continuing stores the chosen code in the session.
 */
package com.velvefen.passbase_sdk.ui.country

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.CountryCodes
import com.velvefen.passbase_sdk.model.CountryItem
import com.velvefen.passbase_sdk.managers.logging.LogLevel
import java.util.Locale

class CountryPresenter(private val screenView: CountryScreen) {
    /**
     * Set only in attachTo, and read by loadCountries for country data and flag resources, so
     * attachTo must run before any list is built.
     */
    private lateinit var context: AppCompatActivity
    /**
     * Position in countries, header rows included, that goToNextScreen reads; it is meaningful
     * only after loadCountries has filled the list.
     */
    private var selectedIndex = 0

    /**
     * Starting order of the header codes; loadCountries reorders it for the SDK language and then
     * replaces it with the codes actually shown.
     */
    private var preferredCountries = mutableListOf(
        "de",
        "gb",
        "us",
        "fr",
        "es"
    )

    private var countries: MutableList<CountryItem> = mutableListOf()

    private val logger by lazy { PassbaseSdk.components().analytics() }
    private val navigator by lazy { PassbaseSdk.components().hapticManager() }

    /**
     * The SDK language is the first guess: "en", "us" and "gb" all map to "us". A session country
     * replaces it only if that exact code is in the list.
     */
    private fun autoSelectCountry() {
        var index = 0
        val selectedCountryCode = when {
            PassbaseSdk.language() == "en"
                    || PassbaseSdk.language() == "us"
                    || PassbaseSdk.language() == "gb" -> "us"
            else -> PassbaseSdk.language()
        }

        var finalSelectedCountryCode = selectedCountryCode

        val cc = CountryCodes.normalize(PassbaseSdk.session().country() ?: "")
        if (cc.isNotBlank()) {
            if (countries.any { it.code == cc }) {
                finalSelectedCountryCode = cc
            }
        }

        var found = false
        // No break, so the last matching available row wins; header rows come first, so a header
        // country resolves to its body copy.
        countries.forEachIndexed { i, t ->
            if (CountryCodes.normalize(finalSelectedCountryCode) == CountryCodes.normalize(t.code) && t.isAvailable) {
                index = i
                found = true
            }
        }

        // Fall back to the first available country
        if (!found) {
            // If no country is available, index stays 0.
            for (i in countries.indices) {
                if (countries[i].isAvailable) {
                    index = i
                    break
                }
            }
        }

        // The list is shown 200 ms later on this thread's looper, while the top selection below is
        // shown at once.
        Handler().postDelayed({
            try {
                screenView.showCountryList(countries, preferredCountries)
            } catch (e: Exception) {
                logger.log("CountryPresenter method autoSelectCountry screenView.showCountryList(countryList, headerCountryList) ${e.message}", LogLevel.ERROR)
            }
        }, 200)

        selectedIndex = index
        selectCountry(selectedIndex)

    }

    private fun loadCountries(acceptedCountryCodes: Array<String>) {
        // Language "da" puts "dk" first, "en" moves "gb" first, and any other language code is
        // moved or added to the front.
        if (PassbaseSdk.language() == "da") {
            preferredCountries.add(0,"dk")
        } else if (PassbaseSdk.language() == "en") {
            preferredCountries.remove("gb")
            preferredCountries.add(0,"gb")
        } else if (!preferredCountries.contains(PassbaseSdk.language())) {
            preferredCountries.add(0,PassbaseSdk.language())
        } else if (preferredCountries.contains(PassbaseSdk.language())) {
            preferredCountries.remove(PassbaseSdk.language())
            preferredCountries.add(0,PassbaseSdk.language())
        }

        val cleanCountries = CountryItem.load(context, logger)
        countries = mutableListOf()
        val locales = mutableListOf<Locale>()

        // This changes the process-wide default locale, until the names are read, so that
        // displayCountry returns names in the SDK language.
        val previousDefaultLocale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag(PassbaseSdk.language()))
        for (loc in Locale.getAvailableLocales()) {
            if (loc.displayCountry.isNotEmpty()) {
                locales.add(loc)
            }
        }
        val uniqueCountry: MutableSet<String> = HashSet()
        val uniqueLocales = mutableListOf<Locale>()
        for (locale in locales) {
            val country = locale.country
            if (uniqueCountry.add(CountryCodes.normalize(country))) {
                uniqueLocales.add(locale)
            }
        }
        // namingLocales keeps one locale per normalised country, so each country gets a single
        // localised name.
        var namingLocales = uniqueLocales.toMutableList()

        val langCountryCode = PassbaseSdk.languages().firstOrNull { pair -> pair.third.contains(PassbaseSdk.language()) }

        // If no entry of PassbaseSdk.languages() lists the current language, no locale names are
        // used and the names from CountryItem.load stay.
        if (langCountryCode == null) {
            namingLocales = mutableListOf()
        }

        for (item in cleanCountries) {
            var countryName = item.name
            for (key in namingLocales) {
                if (CountryCodes.normalize(key.country) == item.code) {
                    countryName = key.displayCountry
                    break
                }
            }

            countries.add(
                CountryItem(
                    countryName,
                    CountryCodes.normalize(item.code)
                )
            )
        }

        // Restored before sorting, so the default locale differs only while names are read.
        Locale.setDefault(previousDefaultLocale)

        if (countries.size > 1) {
            countries.sortWith(CountryNameComparator())
        }

        // The accepted codes are kept only if their first entry is in the list. With ["xx", "de"]
        // and no "xx", the filter is dropped and availability is left as CountryItem sets it.
        var finalFilteredAcceptedCountries = acceptedCountryCodes
        if (acceptedCountryCodes.isNotEmpty()) {
            if (countries.firstOrNull { t -> t.code == acceptedCountryCodes.first() } == null) {
                finalFilteredAcceptedCountries = emptyArray()
            }
        } else finalFilteredAcceptedCountries = emptyArray()

        val filteredCountryCodes = mutableListOf<String>()
        // The header is narrowed to preferred codes that are also accepted, keeping the preferred
        // order.
        if (finalFilteredAcceptedCountries.isNotEmpty()) {
            for (countryCode in preferredCountries) {
                for (countryFilterCode in finalFilteredAcceptedCountries) {
                    if (CountryCodes.normalize(countryFilterCode) == CountryCodes.normalize(countryCode)) {
                        filteredCountryCodes.add(countryCode)
                    }
                }
            }
            preferredCountries = mutableListOf()
            for (countryCode in filteredCountryCodes) {
                preferredCountries.add(countryCode)
            }
        }
        
        // Preferred countries are repeated at the top of the list as a header
        val headerCodes = mutableListOf<String>()
        for (countryCode in preferredCountries) {
            for (countryItem in countries) {
                if (countryItem.code == countryCode) {
                    break
                }
            }
            val index = countries.indexOfFirst { t -> t.code == countryCode }
            if (index >= 0) {
                // Each preferred country is inserted at the next header position, so the header
                // repeats the same object that is still in the sorted body.
                countries.add(headerCodes.size, countries[index])
                headerCodes.add(countryCode)
            }
        }

        for (country in countries) {
            var countryCode = country.code
            // "do" is a Java keyword and can't be used as a resource name
            if (country.code == "do") {
                countryCode = "do_1"
            }
            // getIdentifier returns 0 when no drawable has that name, and such rows are dropped
            // below.
            country.flag = context.resources.getIdentifier(countryCode, "drawable", context.packageName)
        }

        countries = countries.filter { it.flag > 0 }.toMutableList()
        // Header codes whose flag was missing are removed, so preferredCountries.size again equals
        // the number of header rows at the top.
        preferredCountries = headerCodes.filter { code -> countries.any { it.code == code } }.toMutableList()

        if (finalFilteredAcceptedCountries.isNotEmpty()) {
            // A plain contains on the raw accepted codes; rows not listed stay visible but cannot
            // be confirmed.
            countries.forEach { country ->
                country.isAvailable = finalFilteredAcceptedCountries.contains(country.code)
            }
        }

        // Only the body is re-sorted, so header rows keep their preferred order.
        val headOfList = countries.subList(0, preferredCountries.size)
        val restOfList = countries.subList(preferredCountries.size, countries.size).sortedWith(SortedCountryComparator())
        countries = headOfList.plus(restOfList).toMutableList()

        autoSelectCountry()
    }

    /**
     * Negative indexes are ignored, but there is no upper bound check; callers pass indexes into
     * countries.
     */
    private fun selectCountry(index: Int) {
        if (index < 0) return
        selectedIndex = index
        screenView.showCountryInTop(countries[index].flag, countries[index].name)
    }

    fun goBack() {
        PassbaseSdk.flow().goBack()
    }

    /**
     * Throws if called before loadCountries has filled countries. An unavailable country only logs
     * and vibrates, and the flow does not advance.
     */
    fun goToNextScreen() {
        if (countries[selectedIndex].isAvailable) {
            PassbaseSdk.session().setCountry(countries[selectedIndex].code)
            PassbaseSdk.flow().next()

        } else {
            logger.log("CountryPresenter.goToNextScreen ${countries[selectedIndex].name} isAvailable == ${countries[selectedIndex].isAvailable}", LogLevel.ERROR)
            navigator.vibrate()
        }
    }

    fun attachTo(context: AppCompatActivity, acceptedCountries: Array<String>) {
        this.context = context

        // Lifecycle observers are brought up to the owner's current state when added, so start
        // runs even if the activity is already created.
        context.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.setProgressValue(
                    PassbaseSdk.flow().fromProgress(),
                    PassbaseSdk.flow().toProgress()
                )
                screenView.setupViews()
                screenView.applyCustomization()
                // Runs after setupViews and applyCustomization, since loading ends by showing the
                // list and the selected country in the view.
                loadCountries(acceptedCountries)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {

            }
        })
    }

    /**
     * Empty text restores the full list with its header. Otherwise only body rows are searched, so
     * no country appears twice. The match is a case-insensitive name prefix, so "ge" matches
     * "Germany" but not "Algeria".
     */
    fun filterCountries(typeText: String) {
        if (typeText.isEmpty()) {
            screenView.showCountryList(countries, preferredCountries)
        } else {
            var start = when {
                preferredCountries.size > 0 -> preferredCountries.size
                else -> 0
            }
            val countriesAfterPreferred = countries.subList(start, countries.size)
            val filteredList = mutableListOf<CountryItem>()
            for (item in countriesAfterPreferred) {
                if (item.name.length >= typeText.length && item.name.substring(0, typeText.length).equals(typeText, ignoreCase = true)) {
                    filteredList.add(item)
                }
            }
            screenView.showCountryList(filteredList.toMutableList(), null)
        }
    }

    /**
     * Matches by case-insensitive substring, and the last match wins. If nothing matches, the
     * previous selection is shown again.
     */
    fun selectCountryByCode(code: String) {
        countries.forEachIndexed { i, t ->
            if (t.code.contains(code, true)) {
                selectedIndex = i
            }
        }
        selectCountry(selectedIndex)
    }

    private class CountryNameComparator : Comparator<CountryItem> {
        /**
         * compareValues uses String natural order, which is by character code, not locale
         * collation, so accented or lowercase initials sort after plain capitals.
         */
        override fun compare(o1: CountryItem, o2: CountryItem) = compareValues(o1.name, o2.name)
    }

    private class SortedCountryComparator : Comparator<CountryItem> {
        override fun compare(o1: CountryItem, o2: CountryItem) = compareValues(o1.name, o2.name)
    }
}
