/*
 * Inflates a one-text message layout into itself and sets its text, either through the factory or
 * later through setData.
 */
package app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

class MessageView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    var root: View?

    init {
        root = LayoutInflater.from(context).inflate(R.layout.view_message, this, true)
    }

    companion object MessageViewFactory {

        fun create(context: Context, text: String): MessageView {

            val messageView = MessageView(context, null)
            messageView.setData(text)
            return messageView
        }
    }

    /**
     * root is assigned the inflated view in init. Calling this again replaces the text shown.
     */
    fun setData(text: String) {

        root!!.apply {
            findViewById<TextView>(R.id.text).text = text
        }
    }
}
