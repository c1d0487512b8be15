// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout fragment_users:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.fragment_users

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R

val Fragment.loading: View
    get() = view!!.findViewById(R.id.loading)

val Fragment.noData: View
    get() = view!!.findViewById(R.id.noData)

val Fragment.recyclerView: RecyclerView
    get() = view!!.findViewById(R.id.recyclerView)
