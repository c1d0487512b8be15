/*
 * Shows a row of five tournament avatar slots from a data-bound layout. The constructor inflates
 * the layout into this frame and gives the binding a reference to this view. It then loads the
 * same placeholder image into every slot, so each slot shows an image from the start.
 */
package com.syvaza.arc8.android.app.ui.view

import app.image.AvatarUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.syvaza.arc8.android.app.R
import app.databinding.FiveImagesBinding

class TournamentAvatarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var vb: FiveImagesBinding

    init {
        // Inflates the layout attached to this view, then hands this view to the binding through
        // setView.
        vb = DataBindingUtil.inflate<FiveImagesBinding>(LayoutInflater.from(context), R.layout.view_tournament_avatars, this, true).also {
            it.setView(this)

            // All five avatar slots get the same placeholder drawable.
            AvatarUtils.loadResourceImage(context, it.avatar1, R.drawable.placeholder_img_rebuild)
            AvatarUtils.loadResourceImage(context, it.avatar2, R.drawable.placeholder_img_rebuild)
            AvatarUtils.loadResourceImage(context, it.avatar3, R.drawable.placeholder_img_rebuild)
            AvatarUtils.loadResourceImage(context, it.avatar4, R.drawable.placeholder_img_rebuild)
            AvatarUtils.loadResourceImage(context, it.avatar5, R.drawable.placeholder_img_rebuild)
        }
    }
}
