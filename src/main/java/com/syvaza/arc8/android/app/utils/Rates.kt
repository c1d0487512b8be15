package com.syvaza.arc8.android.app.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** A mining rate in tokens, with at most two decimals and no trailing zeros (2f -> "2", 0.5f -> "0.5"). */
fun formatRate(rate: Float): String = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(rate)
