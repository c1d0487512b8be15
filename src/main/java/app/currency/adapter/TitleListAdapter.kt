/*
 * Adapts a string array for list-style widgets, drawing each title in a simple one-line row with
 * gray_1 text.
 */
package app.currency.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R

class TitleListAdapter(
    private val activity: Activity,
    private val titles: Array<String>
) : ArrayAdapter<String?>(activity, android.R.layout.simple_list_item_1, titles) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = activity.layoutInflater
        // A fresh row is inflated on every call, with no parent passed, so the row's root gets no
        // layout parameters from a parent.
        val rowView: View = layoutInflater.inflate(android.R.layout.simple_list_item_1, null, true)
        val txtTitle = rowView.findViewById<View>(android.R.id.text1) as TextView
        txtTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray_1))
        txtTitle.text = titles[position]
        return rowView
    }

}
