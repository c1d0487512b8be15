package app.viewmodel

import android.view.View
import adapter.ViewType
import androidx.appcompat.widget.SwitchCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.SwitchCustomWidth

/**
 * The Sounds settings row (layout_sounds_settings_row, bound by SwitchBindingImpl): the app-sound
 * and game-sound switches, set from the saved flags; each change tells the listener.
 */
class SoundSettingsRow(
    private val isPushOn: Boolean,
    private val isGameSoundOn: Boolean,
    private val listener: Listener?,
) : ViewType {

    interface Listener {
        fun onPushToggled(enabled: Boolean)
        fun onSoundToggled(enabled: Boolean)
    }

    override fun getLayoutId(): Int = R.layout.layout_sounds_settings_row

    override fun data(): Boolean = isPushOn

    override fun bind(root: View) {
        root.findViewById<SwitchCompat>(R.id.switch_compat).apply {
            isChecked = isPushOn
            setOnCheckedChangeListener { _, on -> listener?.onPushToggled(on) }
        }
        root.findViewById<SwitchCustomWidth>(R.id.custom_switch).apply {
            isChecked = isGameSoundOn
            setOnCheckedChangeListener { _, on -> listener?.onSoundToggled(on) }
        }
    }
}
