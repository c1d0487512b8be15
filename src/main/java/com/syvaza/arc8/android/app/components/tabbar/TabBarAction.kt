/*
 * An animated dialog that shows the mining how-it-works text in the shared sheet layout and closes
 * itself, with its animation, on any tap on its root view.
 */
package com.syvaza.arc8.android.app.components.tabbar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog.AnimatedDialogFragment
import com.syvaza.arc8.android.app.R

/** The mining tab's how-it-works overlay, shown over the tab bar; a tap on it closes it. */
class TabBarAction : AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.sheet_mining_info

    /**
     * The inflated root itself serves as the content view the base dialog asks for.
     */
    override fun getContentView(): View? = view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).setText(R.string.mining_how_it_works_title)
        view.findViewById<TextView>(R.id.text).setText(R.string.mining_how_it_works_text)
        view.setOnClickListener { dismissWithAnimation() }
    }

    companion object {
        fun newInstance() = TabBarAction()
    }
}
