// Views of layout activity_take_selfie_video_passbase, as the Kotlin Android Extensions plugin
// generated them (only those the code uses).
package kotlinx.android.synthetic.main.activity_take_selfie_video_passbase

import android.app.Activity
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

val Activity.passbase_take_selfie_video_toolbar: PBToolbarView
    get() = findViewById(R.id.passbase_take_selfie_video_toolbar)

val Activity.passbase_take_selfie_video_animation: LottieAnimationView
    get() = findViewById(R.id.passbase_take_selfie_video_animation)
