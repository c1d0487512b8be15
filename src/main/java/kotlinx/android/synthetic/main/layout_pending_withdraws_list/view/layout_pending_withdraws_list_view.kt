// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout layout_pending_withdraws_list:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.layout_pending_withdraws_list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R

val View.list: RecyclerView
    get() = findViewById(R.id.list)
