package settings

import android.view.View
import adapter.ViewType
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.ui.view.common.SwitchCustomWidth

/**
 * The General settings row (layout_general_settings_row, bound by UserPhotoBinding with the user):
 * the user's photo and the push-notification switch.
 */
class GeneralSettingsCallbacks(val user: User, private val callbacks: Callbacks?) : ViewType {

    interface Callbacks {
        fun onNotificationToggled(on: Boolean)
    }

    override fun getLayoutId(): Int = R.layout.layout_general_settings_row

    override fun data(): User = user

    override fun bind(root: View) {
        val toggle = root.findViewById<SwitchCustomWidth>(R.id.toggle_2)
        // The saved setting shows before the listener is set, so showing it sends nothing.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = user.pushSettings?.pushEnabled ?: RemotePrefs.getBoolean(root.context, "push_enabled", true)
        toggle.setOnCheckedChangeListener { _, on ->
            callbacks?.onNotificationToggled(on)
        }
    }
}
