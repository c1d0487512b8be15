package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The settings and dialog switch; its track width comes from the layout (switchMinWidth).
 */
class SwitchCustomWidth @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs)
