/*
 * A text view that, when constructed, uses the font the SDK settings give for FontStyle.TITLE, or
 * the default typeface in bold when none is returned; settings are read only once, in init.
 */
package com.velvefen.passbase_sdk.ui.custom_view.navigation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.j.FontStyle

class TitleTextView @JvmOverloads constructor(context: Context, attributes: AttributeSet) : androidx.appcompat.widget.AppCompatTextView(context, attributes) {

    init {
        PassbaseSdk.settings().apply {
            val font = font(FontStyle.TITLE)
            if (font == null){
                setTypeface(null, Typeface.BOLD)
            }else {
                typeface = font
            }
        }
    }
}
