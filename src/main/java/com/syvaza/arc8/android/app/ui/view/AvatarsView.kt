/*
 * Fills a row of seven avatar slots (avatar, then avatar1 to avatar6) inside an AppBarLayout that
 * inflates avatars_layout. setAvatars puts member photos into the slots by list position and uses
 * a placeholder for slots with no member. setRandomAvatarsWithTokens shows one photo, two
 * placeholders and four dice icons.
 */
package com.syvaza.arc8.android.app.ui.view

import app.image.AvatarUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningUser
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.avatars_layout.view.*

class AvatarsView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    // Attaching the layout to this view lets the synthetic avatar references find their slots.
    init {
        LayoutInflater.from(context).inflate(R.layout.avatars_layout, this, true)
    }

    // The list must be non-null and hold at least one member, because index 0 is read through !!.
    // For example, three members fill avatar, avatar1 and avatar2, and avatar3 to avatar6 get the
    // placeholder. Members after the seventh are ignored.
    fun setAvatars(newMembers: ArrayList<MiningUser>?) {
        AvatarUtils.loadUrlImage(context, avatar, newMembers!![0].photo)

        if (newMembers.size > 1) AvatarUtils.loadUrlImage(context, avatar1, newMembers[1].photo) else {
            AvatarUtils.loadResourceImage(context, avatar1, R.drawable.placeholder_img_rebuild)
        }

        if (newMembers.size > 2) AvatarUtils.loadUrlImage(context, avatar2, newMembers[2].photo) else {
            AvatarUtils.loadResourceImage(context, avatar2, R.drawable.placeholder_img_rebuild)
        }

        if (newMembers.size > 3) AvatarUtils.loadUrlImage(context, avatar3, newMembers[3].photo) else {
            AvatarUtils.loadResourceImage(context, avatar3, R.drawable.placeholder_img_rebuild)
        }

        if (newMembers.size > 4) AvatarUtils.loadUrlImage(context, avatar4, newMembers[4].photo) else {
            AvatarUtils.loadResourceImage(context, avatar4, R.drawable.placeholder_img_rebuild)
        }

        if (newMembers.size > 5) AvatarUtils.loadUrlImage(context, avatar5, newMembers[5].photo) else {
            AvatarUtils.loadResourceImage(context, avatar5, R.drawable.placeholder_img_rebuild)
        }

        if (newMembers.size > 6) AvatarUtils.loadUrlImage(context, avatar6, newMembers[6].photo) else {
            AvatarUtils.loadResourceImage(context, avatar6, R.drawable.placeholder_img_rebuild)
        }
    }

    // Only the first slot loads from a URL. Slots 3 and 4 get the placeholder through AvatarUtils,
    // and slots 1, 2, 5 and 6 get the dice icon directly.
    fun setRandomAvatarsWithTokens(avatarUrl: String) {
        AvatarUtils.loadUrlImage(context, avatar, avatarUrl)
        AvatarUtils.loadResourceImage(context, avatar3, R.drawable.placeholder_img_rebuild)
        AvatarUtils.loadResourceImage(context, avatar4, R.drawable.placeholder_img_rebuild)
        avatar1.setImageResource(R.drawable.dice_icon)
        avatar2.setImageResource(R.drawable.dice_icon)
        avatar5.setImageResource(R.drawable.dice_icon)
        avatar6.setImageResource(R.drawable.dice_icon)
    }
}
