/*
 * Shows a bottom sheet with fixed rules text, filling the shared sheet_mining_info layout that the
 * summary, team and how-it-works screens also fill with their own title and text.
 */
package com.syvaza.arc8.android.app.components.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.dialog.BaseBottomSheetFragment
import com.syvaza.arc8.android.app.R

/** The GMEE mining rules, opened from the mining screen's rules row. */
class MiningRulesSheet : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_mining_info, container, false).apply {
            findViewById<TextView>(R.id.title).setText(R.string.mining_rules_title)
            findViewById<TextView>(R.id.text).setText(R.string.mining_rules_text)
        }

    companion object {
        /**
         * The sheet takes no arguments, so a new instance needs nothing in its bundle.
         */
        fun newInstance() = MiningRulesSheet()
    }
}
