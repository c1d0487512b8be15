/*
 * A button that, when constructed, uses the font the SDK settings give for FontStyle.BUTTON, or
 * the default typeface in bold when settings return none; settings are read only once, in init.
 */
package com.velvefen.passbase_sdk.ui.custom_view.navigation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.j.FontStyle

class CustomizableButton @JvmOverloads constructor(context: Context, attributes: AttributeSet) : AppCompatButton(context, attributes) {

    init {
        PassbaseSdk.settings().apply {
            val font = font(FontStyle.BUTTON)
            if (font == null){
                setTypeface(null, Typeface.BOLD)
            }else {
                typeface = font
            }
        }
    }
}
