/*
 * Binds a player's avatar, nickname, optional rank image and optional score into a vertical layout
 * inflated once in init, with child views memoized by id.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.User
import app.image.AvatarUtils
import app.util.AppUtils

class PlayerVerticalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var root: View
    private val cache: MutableMap<Int, View> = mutableMapOf()

    init {
        root = LayoutInflater.from(context).inflate(
            R.layout.view_player_vertical,
            this,
            true
        )
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as no rank, which hides the rank
     * image. A negative playerScore hides the score, while zero and above show it with thousands
     * formatting.
     */
    fun bindPlayer(user: User, playerRank: String?, playerScore: Int) {
        AvatarUtils.loadUrlImage(context, findCachedView(R.id.avatar) as ImageView, user.photo)
        (findCachedView(R.id.nickname) as TextView).text = user.nickname
        if (TextUtils.isEmpty(playerRank)) {
            (findCachedView(R.id.rank) as ImageView).visibility = GONE
        } else {
            AvatarUtils.loadAnyImage(context, findCachedView(R.id.rank) as ImageView, playerRank)
            (findCachedView(R.id.rank) as ImageView).visibility = VISIBLE
        }
        if (playerScore >= 0) {
            (findCachedView(R.id.score) as TextView).text = AppUtils.formatThousands(playerScore)
            (findCachedView(R.id.score) as TextView).visibility = VISIBLE
        } else {
            (findCachedView(R.id.score) as TextView).visibility = GONE
        }
    }

    fun findCachedView(id: Int): View? = cache[id] ?: findViewById<View?>(id)?.also { cache[id] = it }
}
