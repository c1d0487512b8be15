/*
 * Inflates the consent step layout into this LinearLayout in either constructor and lets callers
 * set the step's number and title text.
 */
package com.velvefen.passbase_sdk.ui.custom_view.consent_step_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velvefen.passbase_sdk.R

class ConsentStepView : LinearLayout {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        root = inflate(context, R.layout.item_consent_step, this)
    }

    constructor(context: Context) : super(context) {
        root = inflate(context, R.layout.item_consent_step, this)
    }

    /**
     * Both constructors assign this. View.inflate with a parent returns that parent, so the
     * lookups search this view.
     */
    private val root: View

    fun setNumber(number: Int) {
        root.findViewById<TextView>(R.id.passbase_consent_step_number).text = "$number"
    }

    fun setTitle(title: String) {
        root.findViewById<TextView>(R.id.passbase_consent_step_title).text = title
    }
}
