/*
 * A text view that, when constructed, uses the font the SDK settings give for FontStyle.SUBTITLE,
 * or the default typeface at normal weight when none is returned; settings are read only once, in
 * init.
 */
package com.velvefen.passbase_sdk.ui.custom_view.navigation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.j.FontStyle

class SubtitleTextView @JvmOverloads constructor(context: Context, attributes: AttributeSet) : androidx.appcompat.widget.AppCompatTextView(context, attributes) {

    init {
        PassbaseSdk.settings().apply {
            val font = font(FontStyle.SUBTITLE)
            if (font == null){
                setTypeface(null, Typeface.NORMAL)
            }else {
                typeface = font
            }
        }
    }
}
