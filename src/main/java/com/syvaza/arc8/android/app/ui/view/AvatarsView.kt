package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.utils.ImageLoader
import com.syvaza.arc8.android.app.model.mining.MiningUser
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.avatars_layout.view.*

class AvatarsView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.avatars_layout, this, true)
    }

    // Fills seven slots in index order: slot N shows member N's photo, or the default placeholder
    // when the list has N or fewer entries. Members past the seventh are not shown. Slot zero is
    // read without a size check, so callers must pass a non-null list with at least one member.
    fun setAvatars(newMembers: ArrayList<MiningUser>?) {
        ImageLoader.loadImage(context, avatar, newMembers!![0].photo)

        if (newMembers.size > 1) ImageLoader.loadImage(context, avatar1, newMembers[1].photo) else {
            ImageLoader.loadDefaultImage(context, avatar1, ImageLoader.placeholders.defaultUrl)
        }

        if (newMembers.size > 2) ImageLoader.loadImage(context, avatar2, newMembers[2].photo) else {
            ImageLoader.loadDefaultImage(context, avatar2, ImageLoader.placeholders.defaultUrl)
        }

        if (newMembers.size > 3) ImageLoader.loadImage(context, avatar3, newMembers[3].photo) else {
            ImageLoader.loadDefaultImage(context, avatar3, ImageLoader.placeholders.defaultUrl)
        }

        if (newMembers.size > 4) ImageLoader.loadImage(context, avatar4, newMembers[4].photo) else {
            ImageLoader.loadDefaultImage(context, avatar4, ImageLoader.placeholders.defaultUrl)
        }

        if (newMembers.size > 5) ImageLoader.loadImage(context, avatar5, newMembers[5].photo) else {
            ImageLoader.loadDefaultImage(context, avatar5, ImageLoader.placeholders.defaultUrl)
        }

        if (newMembers.size > 6) ImageLoader.loadImage(context, avatar6, newMembers[6].photo) else {
            ImageLoader.loadDefaultImage(context, avatar6, ImageLoader.placeholders.defaultUrl)
        }
    }

    // Only the first slot gets a real photo. Slots 3 and 4 get the default placeholder, and slots
    // 1, 2, 5 and 6 get the dice icon.
    fun setRandomAvatarsWithTokens(avatarUrl: String) {
        ImageLoader.loadImage(context, avatar, avatarUrl)
        ImageLoader.loadDefaultImage(context, avatar3, ImageLoader.placeholders.defaultUrl)
        ImageLoader.loadDefaultImage(context, avatar4, ImageLoader.placeholders.defaultUrl)
        avatar1.setImageResource(R.drawable.dice_icon)
        avatar2.setImageResource(R.drawable.dice_icon)
        avatar5.setImageResource(R.drawable.dice_icon)
        avatar6.setImageResource(R.drawable.dice_icon)
    }
}
