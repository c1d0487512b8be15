// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout layout_number_counter_digit:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.layout_number_counter_digit.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.digit_number: TextView
    get() = findViewById(R.id.digit_number)
