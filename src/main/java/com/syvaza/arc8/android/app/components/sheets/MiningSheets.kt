/*
 * Builds the mining summary sheet from a MiningData passed in the fragment arguments; it must be
 * created through newInstance, as onCreateView requires that argument and throws without it.
 */
package com.syvaza.arc8.android.app.components.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.image.DateUtils
import app.ui.dialog.BaseBottomSheetFragment
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningData

/** The user's mining summary: the active tier's rates (a day's token cents shown per hour), what was mined, the pool and the contest's end. */
class MiningSheets : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val data = requireArguments().getParcelable<MiningData>(ARG_DATA)!!
        val tier = data.getMyTier()
        return inflater.inflate(R.layout.sheet_mining_info, container, false).apply {
            findViewById<TextView>(R.id.title).setText(R.string.mining_summary_title)
            // The per-day rates are divided by 24 to show an hourly rate, e.g. a base rate of 4800
            // cents a day shows as 200 an hour; with no mining run the mined amount shows as zero.
            findViewById<TextView>(R.id.text).text = getString(R.string.mining_summary_text,
                AppUtils.formatCents(tier.baseRateTokenCentsPerDay / 24f),
                AppUtils.formatCents(data.nextTeamMiningRateTokenCentsPerDay / 24f),
                AppUtils.formatCents(data.mining?.tokenCentsMinedInt ?: 0), AppUtils.formatCents(tier.tokenCentsCapPerUser),
                AppUtils.formatCents(tier.tokenCentsPoolRemaining), DateUtils.formatTimeLeft(data.miningEndDate))
        }
    }

    companion object {
        private const val ARG_DATA = "miningData"

        /**
         * The MiningData goes into the bundle as a Parcelable, so the sheet can rebuild its text
         * when the fragment is recreated.
         */
        fun newInstance(data: MiningData) = MiningSheets().apply { arguments = bundleOf(ARG_DATA to data) }
    }
}
