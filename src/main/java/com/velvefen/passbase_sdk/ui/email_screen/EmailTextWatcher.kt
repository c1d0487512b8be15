/*
 * Keeps the continue button's enabled state in step with whether the field's current text is a
 * valid email, rechecking on every text change.
 */
package com.velvefen.passbase_sdk.ui.email_screen

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.velvefen.passbase_sdk.utils.isValidEmail
import com.velvefen.passbase_sdk.ui.ActionButton

internal class EmailTextWatcher(
    private val emailEdit: EditText,
    private val button: ActionButton
) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) { }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field's text directly; by the time onTextChanged runs, it already includes the
        // change described by s.
        val isEmailValid = emailEdit.text.toString().isValidEmail()
        button.setEnable(isEmailValid)
    }
}
