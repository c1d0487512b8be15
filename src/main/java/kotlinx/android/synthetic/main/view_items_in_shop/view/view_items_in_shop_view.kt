// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_items_in_shop:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_items_in_shop.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R

val View.recyclerView: RecyclerView
    get() = findViewById(R.id.recyclerView)
