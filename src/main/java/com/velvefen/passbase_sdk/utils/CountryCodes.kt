package com.velvefen.passbase_sdk.utils

import java.util.Locale

object CountryCodes {

    /**
     * ISO codes compare in lower case without spaces; "uk" is the ISO "gb".
     */
    fun normalize(code: String): String = code.trim().lowercase(Locale.ROOT).let { if (it == "uk") "gb" else it }
}
