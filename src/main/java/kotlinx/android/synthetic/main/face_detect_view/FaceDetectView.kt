// Views of layout face_detect_view, as the Kotlin Android Extensions plugin generated them for a
// view holding that layout (only those the code uses).
package kotlinx.android.synthetic.main.face_detect_view

import android.view.View
import android.widget.ImageView
import com.velvefen.passbase_sdk.R

val View.selfie_animation: ImageView
    get() = findViewById(R.id.selfie_animation)
