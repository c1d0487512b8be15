// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_button:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_button.view

import android.view.View
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.R

val View.buttonView: ButtonView
    get() = findViewById(R.id.buttonView)
