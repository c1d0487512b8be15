/*
 * Wraps a Material TextInputLayout and its edit field into one input with three looks: normal,
 * error and helper hint. setupInput must run first, because it binds the lateinit fields that
 * almost every other method uses, and it picks the input type, filters and end icon from
 * InputMode. Edits and focus changes go through updateStyle, which resets the look unless the
 * error or hint flag holds it. The show methods set those flags, and two callbacks report text and
 * focus changes to the owner.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.random.Random

class EditTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root = LayoutInflater.from(context).inflate(R.layout.widget_edittextview, this, true)

    /**
     * Mirrors the field's focus and picks the focused or plain outline in updateStyle.
     */
    var hasFocus: Boolean = false
    /**
     * error and hint stop updateStyle from wiping the error text or the helper text. Each show
     * method sets one of them and clears the other.
     */
    var error: Boolean = false
    var hint: Boolean = false
    var defaultTitle = ""
    var errorTitle = ""

    /**
     * Set only by setupInput. Reading them before it has bound them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editText: EditText
    lateinit var textField: TextInputLayout

    enum class InputMode {
        PASSWORD,
        TEXT,
        EMAIL,
        NUMBER,
        NICKNAME
    }

    interface EditTextCallback {
        fun onChanged()
    }

    var textChangedCallback: EditTextCallback? = null
    /**
     * Called on every focus change, gained or lost, after the restyle.
     */
    var defocusCallback: EditTextCallback? = null

    fun setupInput(titleTextRes: Int, errorTitleTextRes: Int, inputMode: InputMode, imeOptions: Int) {
        // If the layout has no such field, nothing is set up and both lateinit fields stay
        // unbound.
        if (root.findViewById<TextInputEditText>(R.id.editText) != null) {
            editText = root.findViewById<TextInputEditText>(R.id.editText)
            textField = root.findViewById<TextInputLayout>(R.id.textField)

            defaultTitle = context.getString(titleTextRes)
            errorTitle = context.getString(errorTitleTextRes)

            //Устанавливаем заголовок
            textField.hint = defaultTitle

            when (inputMode) {
                InputMode.PASSWORD -> {
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    textField.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
                    textField.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.TeaCoral))
                }
                InputMode.EMAIL -> {
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                InputMode.TEXT -> {
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                }
                InputMode.NICKNAME -> {
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    // This array replaces any filters set on the field, and the custom filter runs
                    // before the length filter.
                    editText.filters = arrayOf(filter, InputFilter.LengthFilter(100))
                }
                InputMode.NUMBER -> {
                    editText.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
            editText.imeOptions = imeOptions
            editText.addTextChangedListener(textChangedListener)
            // After this, lookups by R.id.editText no longer find the field, so a second
            // setupInput call fails the null check and changes nothing.
            editText.id = Random.nextInt()
            textField.id = Random.nextInt()

            editText.setOnFocusChangeListener { v, haveFocus ->
                hasFocus = haveFocus
                updateStyle()
                defocusCallback?.onChanged()
            }
        }
    }

    /**
     * Acts only when the end icon is not the password toggle. It puts in the show-password
     * drawable with its own tint.
     */
    fun showPasswordIcon() {
        if (textField.getEndIconMode() != TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            //Убираем иконку и цвет
            textField.setEndIconDrawable(null)
            textField.setEndIconTintList(null)
            textField.setEndIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_show_password))
            textField.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.morningMonochrome))
        }
    }

    //Общий метод восстановления стандартного состояния
    fun updateStyle() {
        // Outside password mode every restyle removes the end icon. An icon set by
        // showPasswordIcon therefore lasts only until the next edit or focus change.
        if (textField.getEndIconMode() != TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            //Убираем иконку и цвет
            textField.setEndIconDrawable(null)
            textField.setEndIconTintList(null)
        } else {
            textField.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.TeaCoral))
        }

        //Затенение
        if (!error) {
            // While error is true, the error background and error text set by showError stay in
            // place.
            if (hasFocus) {
                editText.setBackgroundResource(R.drawable.drawable_textfield_outlined_focused)
            } else {
                editText.setBackgroundResource(R.drawable.drawable_textfield_outlined)
            }
            textField.error = null
        }
        if (!hint) {
            textField.helperText = null
        }
    }

    private fun refreshStyle() {
        updateStyle()
    }

    fun showErrorTitle() {
        hint = false
        error = true

        editText.setBackgroundResource(R.drawable.drawable_textfield_outlined_error)
        textField.error = errorTitle
    }

    fun showError(text: String) {
        hint = false
        error = true
        editText.setBackgroundResource(R.drawable.drawable_textfield_outlined_error)
        textField.error = text
    }

    /**
     * Leaves the background and error text alone. They are reset on the next updateStyle, because
     * error is now false.
     */
    fun showHelperText(text: String) {
        error = false
        hint = true
        textField.helperText = text
    }

    fun setViewToClickOnDone(onClickListener: View.OnClickListener) {
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClickListener.onClick(v)
            }
            // Returning false lets the field still run its default handling of the action.
            false
        }
    }

    fun setHint(hint: String) {
        textField.hint = hint
    }

    fun requestInputFocus() {
        editText.requestFocus()
    }

    fun selectAllText() {
        editText.selectAll()
    }

    var text: String
        get() {
            return editText.text.toString()
        }
        set(v) {
            // Animation is off only during setText. setText also fires textChangedListener, which
            // clears the error and calls textChangedCallback.
            textField.isHintAnimationEnabled = false
            editText.setText(v)
            textField.isHintAnimationEnabled = true
            editText.clearFocus()
        }

    //Глобальный обзёрвер
    var textChangedListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
        override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
        // Any edit clears the error flag, so a shown error is removed as soon as the text changes.
        override fun afterTextChanged(arg0: Editable) {
            error = false
            refreshStyle()
            textChangedCallback?.onChanged()
        }
    }

    var filter: InputFilter = object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Input that would take the text past 16 chars is dropped. The message gets 16 as
            // its argument.
            if (dest != null && dest.length - (dend - dstart) + (end - start) > 16) {
                // The whole insertion is dropped, not cut to fit. With 15 chars and a 2-char
                // paste, 15 - 0 + 2 = 17 > 16, so neither char is added.
                val message = context.getString(2132018140, 16)
                showHelperText(message)
                return ""
            }
            // A single char that is not a letter or digit rejects the whole insertion, so pasting
            // "ab_c" adds nothing.
            for (i in start until end) {
                if (!Character.isLetterOrDigit(source[i])) {
                    val message = context.getString(2132018338)
                    showHelperText(message)
                    return ""
                }
            }
            // Accepted input clears hint, so the next updateStyle removes the helper text.
            // Returning null keeps the source as typed.
            hint = false
            return null
        }
    }

}
