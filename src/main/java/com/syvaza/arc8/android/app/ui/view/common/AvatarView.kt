/*
 * Shows a user's avatar with an optional rank badge, and on tap tells the enclosing tab bar to
 * switch to that user.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import app.nav.util.findTabBar
import app.image.AvatarUtils

class AvatarView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    var root = LayoutInflater.from(context).inflate(R.layout.view_avatar, this, true)

    fun bind(userAvatar: String?, rankImage: String?, userId: Int) {
        val view = findViewById<ImageView>(R.id.avatar)
        AvatarUtils.helper.loadUrlImage(context, view, userAvatar)
        // A null or empty rank image hides the badge, so a reused view drops any badge left over
        // from an earlier bind.
        if (TextUtils.isEmpty(rankImage)) {
            findViewById<ImageView>(R.id.rank).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.rank).visibility = View.VISIBLE
            val rankView = findViewById<ImageView>(R.id.rank)
            AvatarUtils.helper.loadAnyImage(context, rankView, rankImage)
        }
        // Each bind replaces the click listener, so a tap always uses the latest userId; if
        // findTabBar returns null, the tap does nothing.
        setOnClickListener {
            onAvatarClicked(it, userId)
        }
    }

    private fun onAvatarClicked(view: View, user_id: Int) {
        (view.findTabBar())?.onUserIdChanged(user_id)
    }
}
