// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout searching_opponent_view:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.searching_opponent_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.HorizontalProgressView

/**
 * Each getter here runs findViewById on the receiver every time it is read, searching the receiver
 * and its descendants for the id. Nothing is cached, so code that reads the same property many
 * times repeats the search.
 */
val View.battleContent: View
    get() = findViewById(R.id.battleContent)

val View.battleOpponentBackground: ImageView
    get() = findViewById(R.id.battleOpponentBackground)

val View.closeBtn: View
    get() = findViewById(R.id.closeBtn)

val View.countDownText: TextView
    get() = findViewById(R.id.countDownText)

val View.firstContentLayout: View
    get() = findViewById(R.id.firstContentLayout)

val View.gameImage: ImageView
    get() = findViewById(R.id.gameImage)

val View.gameName: TextView
    get() = findViewById(R.id.gameName)

/**
 * The result is cast to the declared type, so a view of another class under this id throws
 * ClassCastException when the property is read.
 */
val View.horizontalProgressView: HorizontalProgressView
    get() = findViewById(R.id.horizontalProgressView)

val View.infinityProgressLayout: View
    get() = findViewById(R.id.infinityProgressLayout)

val View.myAvatar: ImageView
    get() = findViewById(R.id.myAvatar)

/**
 * If the id is not under the receiver, findViewById returns null, and the non-null return type
 * makes the read throw a NullPointerException instead of returning null.
 */
val View.myCard: View
    get() = findViewById(R.id.myCard)

val View.myNickanme: TextView
    get() = findViewById(R.id.myNickanme)

val View.opponentAvatar: ImageView
    get() = findViewById(R.id.opponentAvatar)

val View.opponentCard: View
    get() = findViewById(R.id.opponentCard)

val View.opponentNickname: TextView
    get() = findViewById(R.id.opponentNickname)

val View.patternSearchingLayout: View
    get() = findViewById(R.id.patternSearchingLayout)

val View.progressLayout: View
    get() = findViewById(R.id.progressLayout)

val View.rewardIcon: ImageView
    get() = findViewById(R.id.rewardIcon)

/**
 * rewardLayout is typed View here but LinearLayout in the view_claim_reward_box accessors, so the
 * package a caller imports decides which type a bare name gives.
 */
val View.rewardLayout: View
    get() = findViewById(R.id.rewardLayout)

val View.rewardSubtitle: TextView
    get() = findViewById(R.id.rewardSubtitle)

val View.secondContentLayout: View
    get() = findViewById(R.id.secondContentLayout)

val View.soundBtn: ImageView
    get() = findViewById(R.id.soundBtn)

val View.tournamentContent: View
    get() = findViewById(R.id.tournamentContent)

val View.tournamentPlayersCount: TextView
    get() = findViewById(R.id.tournamentPlayersCount)
