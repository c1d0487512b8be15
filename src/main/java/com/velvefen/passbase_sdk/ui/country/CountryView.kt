/*
 * Contract of the country screen: it shows the country list with optional headers, the chosen
 * country with its flag, progress and styling.
 */
package com.velvefen.passbase_sdk.ui.country

import com.velvefen.passbase_sdk.model.CountryItem

interface CountryView {
    fun setupViews()
    fun showCountryList(list: List<CountryItem>, headerList: List<String>?)
    fun showCountryInTop(imageRes: Int, name: String)
    fun setProgressValue(fromProgress: Int?, toProgress: Int?)
    fun applyCustomization()
}
