/*
 * A bar of five fixed tabs whose positions 0 to 4 map to child views through getTabItem. A tab
 * click or setTabSelected goes through selectPosition, which swaps the active states with
 * animateTransition, stores mPosition and notifies the listener. updatePosition does the same
 * without notifying. Badges and the play image are sent to single tab items, and setup selects
 * play while the view is being built, before any listener can be set.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.compound_view_tab_bar.view.*

class TabBar(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        private const val POS_EARN = 0
        private const val POS_LEAGUES = 1
        private const val POS_PLAY = 2
        private const val POS_EVENTS = 3
        private const val POS_WALLET = 4
        /**
         * Read-only positions that callers pass to showBadge, hideBadge, setTabSelected and
         * updatePosition.
         */
        val earnPosition: Int
            get() = POS_EARN
        val leaguesPosition: Int
            get() = POS_LEAGUES
        val playPosition: Int
            get() = POS_PLAY
        val eventsPosition: Int
            get() = POS_EVENTS
        val walletPosition: Int
            get() = POS_WALLET
    }

    interface OnTabChangeListener {
        fun onTabChanged(position: Int)
    }

    // Stays null until setCallback is called, so any selection made before that is not reported.
    private var callback: OnTabChangeListener? = null

    // Starts at 0 so that selecting the play tab during setup still activates it
    var mPosition: Int = 0

    // setupTabs binds the inflated children, so it has to run after inflation.
    init {
        LayoutInflater.from(context).inflate(R.layout.compound_view_tab_bar, this, true)
        setupTabs()
        mPosition = POS_PLAY
    }

    private fun getTabViewParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also { it.gravity = Gravity.CENTER }
    }

    // The listener is called even when the target equals the current position; only the change of
    // active state is skipped.
    private fun selectPosition(target: Int) {
        animateTransition(this.mPosition, target)
        this.mPosition = target

        callback?.onTabChanged(this.mPosition)
    }

    // Any unknown position resolves to the play tab, so for example showBadge(7, 3) puts the badge
    // on play.
    private fun getTabItem(position: Int): TabItem {
        return when (position) {
            POS_EARN -> earn
            POS_LEAGUES -> leagues
            POS_PLAY -> play
            POS_EVENTS -> events
            POS_WALLET -> wallet
            else -> play
        }
    }

    private fun setupTabs() {
        earn.bindTab(context.getString(R.string.text_shop), R.drawable.ic_tab_earn) {
            selectPosition(POS_EARN)
        }
        leagues.bindTab(context.getString(R.string.title_leagues), R.drawable.img_tab_leagues) {
            selectPosition(POS_LEAGUES)
        }
        play.setTab(context.getString(R.string.text_play), R.drawable.img_tab_play) {
            selectPosition(POS_PLAY)
        }
        events.bindTab(context.getString(R.string.title_events), R.drawable.img_events_tab) {
            selectPosition(POS_EVENTS)
        }
        wallet.bindTab(context.getString(R.string.text_beasts), R.drawable.ic_tab_wallet) {
            selectPosition(POS_WALLET)
        }

        // Starting from mPosition 0, this deactivates earn and activates play, so play is the
        // active tab after construction.
        playPosition.let {
            selectPosition(it)
        }
    }

    private fun animateTransition(fromPosition: Int, toPosition: Int) {
        // For the same position nothing changes, so the tab is never deactivated and then
        // activated again.
        if (fromPosition == toPosition) return

        ScaleAnimation(
            1f, 1.25f, 1f, 1.25f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )

        // A position of -1 means there is no previous tab to deactivate.
        if (fromPosition != -1) {
            getTabItem(fromPosition).setActive(false)
        }
        getTabItem(toPosition).setActive(true)
    }

    // Moves the active tab and stores the position like selectPosition does, but does not call the
    // listener.
    fun updatePosition(position: Int) {
        animateTransition(this.mPosition, position)
        this.mPosition = position
    }

    fun setPlayImage(gameImageUrl: String) {
        play.setImageUrl(gameImageUrl)
    }

    fun setCallback(callback: OnTabChangeListener?) {
        this.callback = callback
    }

    fun hideBadge(position: Int) {
        getTabItem(position).setBadge(false, 0)
    }

    fun showBadge(position: Int, number: Int) {
        getTabItem(position).setBadge(true, number)
    }

    fun setTabSelected(position: Int) {
        selectPosition(position)
    }


    interface TabItem {
        fun setBadge(show: Boolean, value: Int)
        fun setActive(isActive: Boolean)
    }
}
