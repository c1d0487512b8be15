// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout battle_result_header_view:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.battle_result_header_view.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.BattleResultRewardView
import com.syvaza.arc8.android.app.ui.view.DrawAvatarsView
import com.syvaza.arc8.android.app.ui.view.common.PositionTextView

/**
 * Each accessor calls findViewById on its receiver at every read and keeps nothing, so repeated
 * reads repeat the tree search. The receiver must be the inflated battle_result_header_view root
 * or a view that contains it, because the search covers only the receiver and its descendants.
 */
val View.avatar: ImageView
    get() = findViewById(R.id.avatar)

val View.badgeImage: ImageView
    get() = findViewById(R.id.badgeImage)

val View.badgeLayout: View
    get() = findViewById(R.id.badgeLayout)

val View.battleResultReward: BattleResultRewardView
    get() = findViewById(R.id.battleResultReward)

val View.drawAndExpiredBackground: View
    get() = findViewById(R.id.drawAndExpiredBackground)

/**
 * The declared type is also the cast target. If the view under this id is of another class, such
 * as a plain View where DrawAvatarsView is declared, the read throws ClassCastException.
 */
val View.drawAvatarsView: DrawAvatarsView
    get() = findViewById(R.id.drawAvatarsView)

val View.myAvatar: ImageView
    get() = findViewById(R.id.myAvatar)

val View.myNickanme: TextView
    get() = findViewById(R.id.myNickanme)

val View.myScore: TextView
    get() = findViewById(R.id.myScore)

/**
 * If an id is absent from the receiver's tree, findViewById returns null. The non-null declared
 * type turns that into a NullPointerException at the read, not a null value.
 */
val View.noOpponentScore: View
    get() = findViewById(R.id.noOpponentScore)

val View.opponentAvatar: ImageView
    get() = findViewById(R.id.opponentAvatar)

val View.opponentNickname: TextView
    get() = findViewById(R.id.opponentNickname)

val View.opponentScore: TextView
    get() = findViewById(R.id.opponentScore)

/**
 * PositionTextView and the other custom types here come from the app's own view package. A layout
 * that swaps the class under this id breaks the read, not inflation.
 */
val View.positionViewTitle: PositionTextView
    get() = findViewById(R.id.positionViewTitle)

val View.resultBackgroundLayout: View
    get() = findViewById(R.id.resultBackgroundLayout)

val View.resultBackgroundLeft: ImageView
    get() = findViewById(R.id.resultBackgroundLeft)

val View.resultBackgroundRight: ImageView
    get() = findViewById(R.id.resultBackgroundRight)

val View.secondTitle: View
    get() = findViewById(R.id.secondTitle)

val View.title: TextView
    get() = findViewById(R.id.title)

/**
 * If two descendants share one id, the read yields whichever one findViewById reaches first.
 */
val View.waitingAndExpiredImage: ImageView
    get() = findViewById(R.id.waitingAndExpiredImage)
