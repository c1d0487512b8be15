// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_referral_reward:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.dialog_referral_reward

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R

val Fragment.closeBtn: View
    get() = view!!.findViewById(R.id.closeBtn)

val Fragment.description: TextView
    get() = view!!.findViewById(R.id.description)

val Fragment.dialogBackground: View
    get() = view!!.findViewById(R.id.dialogBackground)

val Fragment.dialogView: View
    get() = view!!.findViewById(R.id.dialogView)

val Fragment.inviteFriendsBtn: View
    get() = view!!.findViewById(R.id.inviteFriendsBtn)

val Fragment.rewardIcon: ImageView
    get() = view!!.findViewById(R.id.rewardIcon)

val Fragment.rewardText: TextView
    get() = view!!.findViewById(R.id.rewardText)
