/*
 * A horizontal, vertically centred toolbar that inflates its own layout with a navigation button,
 * a title and a buttons container, then configures them from XML attributes or from code. The
 * constructor reads the title, the arrow flag and the background colour from styled attributes.
 * setNavigationAction wires clicks on the navigation button. buttons() runs a builder block whose
 * Buttons receiver appends Button specs to the shared buttonList. It then turns each spec into an
 * inflated ImageView, in declaration order, replacing any earlier set.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R

class X3MToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Filled only by Buttons.button during a buttons() call, and cleared at the start of each
     * call, so it holds the specs from the most recent call.
     */
    private val buttonList: MutableList<Button> = mutableListOf()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Must run before applyAttributes, because setTitle and showNavigationAsArrow look up
        // child views by id and would find nothing before inflation.
        inflate(context, R.layout.com_weldedor_layout_toolbar, this)
        applyAttributes(attrs, defStyleAttr, defStyleRes)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.X3MToolbar, defStyleAttr, defStyleRes)
        typedArray.getString(R.styleable.X3MToolbar_title)?.let { title ->
            setTitle(title)
        }

        val showNavigationAsArrow = typedArray.getBoolean(R.styleable.X3MToolbar_showNavigationAsArrow, false)

        if (showNavigationAsArrow) {
            showNavigationAsArrow()
        }

        // Zero is the "unset" default, so a colour attribute that is exactly 0 (fully transparent)
        // is ignored rather than applied.
        val color = typedArray.getColor(R.styleable.X3MToolbar_color, 0)

        if (color != 0) {
            setBackgroundColor(color)
        }
        // Recycling must come after the last read from the typed array.
        typedArray.recycle()
    }

    fun setTitle(title: String) {
        getTitle().text = title
    }

    /**
     * This is the only place the navigation button is made visible.
     */
    fun showNavigationAsArrow() {
        val navigationButton = getNavigationButton()
        navigationButton.setImageDrawable(
            ContextCompat.getDrawable(
                navigationButton.context,
                R.drawable.com_weldedor_drawable_baseline_arrow_back
            )
        )
        navigationButton.visibility = View.VISIBLE
    }

    fun setNavigationAction(action: () -> Unit) {
        getNavigationButton().setOnClickListener { view -> invokeNavigationAction(action, view) }
    }

    fun buttons(buttons: Buttons.() -> Unit) {
        val buttonsContainer: LinearLayout = findViewById(R.id.buttonsContainer)
        // Both the old views and the old specs are dropped, so calling buttons() twice gives only
        // the second set, not both.
        buttonsContainer.removeAllViews()
        buttonList.clear()

        // Running the block fills buttonList through Buttons.button; nothing is inflated until the
        // block returns.
        Buttons().apply(buttons)

        for (button in buttonList) {

            // Not attached here, so the container's layout params apply and the view is added
            // explicitly at the end of the loop.
            val buttonView =
                LayoutInflater.from(context).inflate(
                    R.layout.com_weldedor_layout_toolbar_button,
                    buttonsContainer,
                    false
                ) as ImageView

            // Each null field is skipped; a null id, for example, keeps whatever id the inflated
            // layout gave the view.
            button.id?.let { buttonView.id = it }
            button.icon?.let { buttonView.setImageResource(it) }
            button.contentDescription?.let {
                buttonView.contentDescription = buttonView.context.getString(it)
            }
            buttonView.setOnClickListener { view -> invokeButtonAction(button, view) }

            buttonsContainer.addView(buttonView)
        }
    }

    private fun invokeNavigationAction(action: () -> Unit, @Suppress("UnusedParameter") view: View) {
        action()
    }

    private fun invokeButtonAction(button: Button, @Suppress("UnusedParameter") view: View) {
        button.action()
    }

    private fun getNavigationButton(): ImageView = findViewById(R.id.navigationButton)

    private fun getTitle(): TextView = findViewById(R.id.title)

    inner class Buttons {
        fun button(buttonBuilder: Button.() -> Unit) {
            val button = Button()
            button.buttonBuilder()
            buttonList.add(button)
        }
    }

    /**
     * id and icon hold resource ids. contentDescription is a string resource id that is resolved
     * when the button is built. action defaults to doing nothing.
     */
    inner class Button {
        var id: Int? = null
        var icon: Int? = null
        var contentDescription: Int? = null
        var action: () -> Unit = {}
    }
}
