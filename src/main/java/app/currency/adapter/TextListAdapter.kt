/*
 * Lists strings in a RecyclerView, one item_row_text row per entry, writing each string into the
 * row's text view when it is bound.
 */
package app.currency.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R

class TextListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var texts: ArrayList<String> = ArrayList()

    override fun onBindViewHolder(binder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RootViewHolder instances.
        val holder = binder as RootViewHolder
        val text = texts[position]
        // The text view is looked up again on every bind.
        val textView: TextView = holder.root.findViewById(R.id.text)
        textView.text = text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RootViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_row_text, parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return texts.size
    }
}
