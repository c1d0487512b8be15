/*
 * Plain holder that exposes the inflated row view as root.
 */
package app.currency.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RootViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

}
