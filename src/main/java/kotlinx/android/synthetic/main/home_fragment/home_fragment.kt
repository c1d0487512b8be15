// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout home_fragment:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.home_fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.syvaza.arc8.android.app.R

// Null once the fragment's view is gone, as the plugin's (platform-typed) accessor was: its readers check.
val Fragment.homePager
    get() = ViewPager2::class.java.cast(view?.findViewById(R.id.homePager))
