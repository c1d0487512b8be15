/*
 * Shows a user's avatar with a level label and a progress bar through a data binding. The
 * constructor inflates the layout and passes this view to the binding. setData then updates the
 * user, and setProgress updates the level progress, each on its own.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.syvaza.android.remote.response.user.Progress
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.databinding.ViewUserAvatarWithProgressBinding
import com.syvaza.arc8.android.app.model.user.User

class UserAvatarWithProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var vb: ViewUserAvatarWithProgressBinding

    init {
        vb = DataBindingUtil.inflate<ViewUserAvatarWithProgressBinding>(LayoutInflater.from(context), R.layout.view_user_avatar_with_progress, this, true).also {
            it.bindView(this)
        }
    }

    fun setData(user: User) {
        vb.bindUser(user)
    }

    fun setProgress(progress: Progress) {
        vb.level.text = progress.level.toString()
        // A null percentage shows a full bar.
        vb.progressBar.progress = progress.progressPercentage ?: 100
    }
}
