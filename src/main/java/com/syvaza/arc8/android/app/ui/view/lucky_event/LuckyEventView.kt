/*
 * Fills an event card from a LuckyEvent and routes taps on the card, the info icon and the main
 * button to an optional listener. bind stores the event, then picks the button's label, state and
 * places row from currentUserLuckInDraw.isFree() and the user counts. It also fills the name,
 * prize pool, time left and an optional partner row. Each branch sets the visibility of the views
 * it governs in both directions, so a view can be rebound to another event.
 */
package com.syvaza.arc8.android.app.ui.view.lucky_event

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.PrizePoolView
import app.nav.util.addPressScaleEffect
import app.image.AvatarUtils
import app.image.DateUtils

class LuckyEventView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    var root: View?
    var luckyEvent: LuckyEvent? = null

    interface LuckyEventListener {
        fun onEventCardClick(luckyEvent: LuckyEvent)
        fun onLuckyEventButtonClick(luckyEvent: LuckyEvent)
        fun onInfoClick()
    }

    init {
        root = LayoutInflater
            .from(context)
            .inflate(R.layout.lucky_event_view_layout, this, true)
    }

    /**
     * The callback may be null, and then the safe calls make every tap do nothing.
     */
    fun bind(luckyEvent: LuckyEvent, callback: LuckyEventListener?) {
        this.luckyEvent = luckyEvent

        val eventCard = findViewById<CardView>(R.id.eventCard)
        eventCard.addPressScaleEffect()
        eventCard.setOnClickListener {
            callback?.onEventCardClick(luckyEvent)
        }

        val infoBtn = findViewById<ImageView>(R.id.infoBtn)
        infoBtn.addPressScaleEffect()
        infoBtn.setOnClickListener {
            callback?.onInfoClick()
        }

        val luckyEventBtn = findViewById<ButtonView>(R.id.luckyEventBtn)
        luckyEventBtn.setOnClickListener {
            callback?.onLuckyEventButtonClick(luckyEvent)
        }

        AvatarUtils.loadAnyImage(
            context,
            findViewById(R.id.backgroundImage),
            luckyEvent.backgroundImageUrl
        )

        // The state is reset to normal first, so a card previously bound to a full event is
        // enabled again; only the full branch below disables it.
        luckyEventBtn.applyState(ButtonView.STATE_NORMAL)

        // When the user's entry is not free, the button reads boost and the places row is hidden
        // whatever the capacity.
        if (!luckyEvent.currentUserLuckInDraw.isFree()) {
            findViewById<LinearLayout>(R.id.joinedLayout).visibility = VISIBLE
            luckyEventBtn.setText(context.getString(R.string.button_boost))
            findViewById<LinearLayout>(R.id.usersCountLayout).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.joinedLayout).visibility = GONE
            luckyEventBtn.setText(context.getString(R.string.button_enter))
            // Remaining places are shown only when few are left
            if (luckyEvent.maxAllowedUsers - luckyEvent.currentUserCount <= 10) {
                findViewById<LinearLayout>(R.id.usersCountLayout).visibility = VISIBLE
                // Only equality marks the event full. For example, with max 50 and count 50 the
                // card shows full and disables the button, while with count 45 it shows 5 places
                // left.
                if (luckyEvent.maxAllowedUsers == luckyEvent.currentUserCount) {
                    findViewById<TextView>(R.id.usersCount).text = context.getString(R.string.text_full)
                    luckyEventBtn.applyState(ButtonView.STATE_DISABLED)
                    luckyEventBtn.setText(context.getString(R.string.text_full))
                } else {
                    findViewById<TextView>(R.id.usersCount).text = context.getString(R.string.x_places_left, luckyEvent.maxAllowedUsers - luckyEvent.currentUserCount)
                }
            } else {
                findViewById<LinearLayout>(R.id.usersCountLayout).visibility = GONE
            }
        }

        // The cost is set after the label in every branch, including the disabled full state.
        luckyEventBtn.setCurrency(luckyEvent.nextBoostLuckCost)

        findViewById<TextView>(R.id.luckyEventName).text = luckyEvent.name

        findViewById<PrizePoolView>(R.id.prizePoolView).apply {
            setData(luckyEvent.overallReward)
            setText("")
        }

        findViewById<TextView>(R.id.timeToEnd).text = DateUtils.formatTimeLeft(luckyEvent.endTimestamp)

        // A null partner hides the row, so a card reused from a partnered event doesn't keep the
        // old name and image.
        luckyEvent.partner?.let { partner ->
            findViewById<LinearLayout>(R.id.partnerLayout).visibility = VISIBLE
            AvatarUtils.loadRoundedImage(context, findViewById(R.id.partnerImage), partner.image, 8)
            findViewById<TextView>(R.id.partnerName).text = partner.name
        } ?: run {
            findViewById<LinearLayout>(R.id.partnerLayout).visibility = GONE
        }

    }
}
