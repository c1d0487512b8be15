package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.dialog.ViewCacheSheetFragment
import com.syvaza.arc8.android.app.R

/**
 * A sheet with a title, a line of text and a close button; the sheets below differ only in their
 * two strings.
 */
open class MessageSheet(private val titleRes: Int, private val textRes: Int) : ViewCacheSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.sheet_message, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        view.findViewById<TextView>(R.id.title).setText(titleRes)
        view.findViewById<TextView>(R.id.text).setText(textRes)
        view.findViewById<View>(R.id.closeBtn).setOnClickListener { dismissAllowingStateLoss() }
    }
}

/** Shown instead of joining a tournament while the device is offline. */
class NoInternetSheet : MessageSheet(R.string.issue_internet_connection_lost, R.string.issue_internet_connection_lost_description) {
    companion object {
        fun newInstance() = NoInternetSheet()
    }
}

/** Shown for a locked tournament that names no collection to unlock it with. */
class VaultSheet : MessageSheet(R.string.text_locked, R.string.vault_sheet_text) {
    companion object {
        fun newInstance() = VaultSheet()
    }
}

/** Shown for a game that may not be entered and names no collection to unlock it with. */
class NoEntrySheet : MessageSheet(R.string.text_locked, R.string.no_entry_sheet_text) {
    companion object {
        fun create() = NoEntrySheet()
    }
}
