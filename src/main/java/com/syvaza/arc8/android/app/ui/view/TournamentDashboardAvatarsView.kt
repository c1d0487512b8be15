/*
 * Inflates a data-bound layout with three avatar slots and fills each with its own getRandomAvatar
 * result from AvatarUtils.helper during construction. The first slot is loaded through
 * loadResourceImage, the other two are set directly as image resources, and vb.view points the
 * binding back at this view.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.syvaza.arc8.android.app.R
import app.databinding.TournamentDashboardAvatarsBinding
import app.image.AvatarUtils

class TournamentDashboardAvatarsView(context: Context, attrs: AttributeSet?): FrameLayout(context,attrs) {

    var vb: TournamentDashboardAvatarsBinding
    init{
        vb = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_tournament_dashboard_avatars, this, true)
        vb.view = this

        AvatarUtils.helper.apply {
            loadResourceImage(context,vb.avatar1,getRandomAvatar().getImage())
            vb.avatar2.setImageResource(getRandomAvatar().getImage())
            vb.avatar3.setImageResource(getRandomAvatar().getImage())

        }
    }
}
