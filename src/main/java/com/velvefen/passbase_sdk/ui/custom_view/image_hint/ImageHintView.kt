package com.velvefen.passbase_sdk.ui.custom_view.image_hint

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * One item of the upload summary; a tap on it asks for its tip.
 */
class ImageHintView(context: Context) : AppCompatTextView(context) {

    fun setTitle(title: String) {
        text = title
    }

    fun setOnImageHintClick(action: (ImageHintView) -> Unit) {
        setOnClickListener { action(this) }
    }
}
