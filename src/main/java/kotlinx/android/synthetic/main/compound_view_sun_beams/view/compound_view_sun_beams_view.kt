// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout compound_view_sun_beams:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.compound_view_sun_beams.view

import android.view.View
import android.widget.ImageView
import com.syvaza.arc8.android.app.R

val View.image: ImageView
    get() = findViewById(R.id.image)
