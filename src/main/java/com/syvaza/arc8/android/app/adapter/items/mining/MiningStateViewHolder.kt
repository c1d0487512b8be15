package com.syvaza.arc8.android.app.adapter.items.mining

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import adapter.ViewType
import app.image.DateUtils
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningData

/**
 * The user's mining run: what it has mined so far, its progress through the day and the time left.
 * While a run is shown running the listener hears onUserMiningStart; when it ends on screen, it
 * hears onUserMiningStop and is asked to refresh.
 */
class MiningStateViewHolder(private val data: MiningData, private val listener: Listener?) : ViewType {

    interface Listener {
        fun onRefreshRequested()
        fun onUserMiningStart()
        fun onUserMiningStop()
        fun showMiningSummary()
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.layout_mining_state_row

    override fun data(): Boolean = true

    override fun bind(root: View) {
        val mining = data.mining
        root.findViewById<TextView>(R.id.minedText).text =
            AppUtils.formatCents(mining?.tokenCentsMinedFloat ?: 0f)
        root.findViewById<View>(R.id.infoBtn).setOnClickListener { listener?.showMiningSummary() }
        handler.removeCallbacksAndMessages(null)
        val remaining = if (mining == null) -1 else DateUtils.getRemainingMillis(mining.miningEnd)
        if (remaining > 0) {
            root.findViewById<ProgressBar>(R.id.progress).progress = mining!!.timeProgress.toInt()
            root.findViewById<TextView>(R.id.timeLeftText).text = DateUtils.formatTimeLeft(mining.miningEnd)
            listener?.onUserMiningStart()
            handler.postDelayed({
                listener?.onUserMiningStop()
                listener?.onRefreshRequested()
            }, remaining)
        } else {
            root.findViewById<ProgressBar>(R.id.progress).progress = if (mining == null) 0 else 100
            root.findViewById<TextView>(R.id.timeLeftText).setText(R.string.mining_not_running)
        }
    }

    override fun release() {
        handler.removeCallbacksAndMessages(null)
    }
}
