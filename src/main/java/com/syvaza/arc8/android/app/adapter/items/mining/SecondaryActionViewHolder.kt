package com.syvaza.arc8.android.app.adapter.items.mining

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

/** A button row under the mining state (reminding the team members who can be poked). */
class SecondaryActionViewHolder(private val text: String, private val listener: Listener?) : ViewType {

    interface Listener {
        fun onSecondaryAction()
    }

    override fun getLayoutId(): Int = R.layout.layout_button_row

    override fun data(): Boolean = true

    override fun bind(root: View) {
        (root as ButtonView).setText(text)
        root.setOnClickListener { listener?.onSecondaryAction() }
    }
}
