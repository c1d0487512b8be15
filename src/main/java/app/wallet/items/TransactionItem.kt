/*
 * Shows one wallet transaction row. bind writes the date, the signed value of the first token and
 * a title string chosen by transaction type. It then resets every icon and the BscScan button
 * before turning on the ones that type calls for. The reset comes first because the branches only
 * turn icons on, so without it an icon from an earlier bind of the same views would stay visible.
 * The button's visibility depends on both the type and metadata.transactionId. Its listener is set
 * on every bind but acts only for WITHDRAW, and data returns the held transaction.
 */
package app.wallet.items

import android.text.TextUtils
import android.view.View
import config.AppConfig
import app.image.DateUtils
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.Transaction
import kotlinx.android.synthetic.main.item_transaction.view.*

class TransactionItem(
    private var transaction: Transaction, private var showDivider: Boolean,
) : ViewType {

    override fun getLayoutId(): Int = R.layout.item_transaction

    override fun bind(root: View) {
        root.time.text = DateUtils.formatDateMonthDay(transaction.createdTimestamp)

        // Only the first token is shown. If the tokens are null or empty, the value is "-" and
        // plusMinus is cleared.
        if (transaction.virtualTokens != null && transaction.virtualTokens!!.isNotEmpty()) {
            root.value.text = transaction.virtualTokens!![0].getCompleteValueWithCurrency()
            // Zero counts as "+": an amount of 0 shows "+", and only negative amounts show "-".
            root.plusMinus.text =
                if (transaction.virtualTokens!![0].amountMicroTokens >= 0) "+" else "-"
        } else {
            root.value.text = "-"
            root.plusMinus.text = ""
        }

        // The when is used as a value with no else, so it must name every TransactionType, and a
        // new type will not compile until it gets a string. The three referral types share one
        // string.
        root.title.text = root.context.getString(
            when (transaction.getTransactionType()) {
                Transaction.TransactionType.ADMIN -> R.string.transaction_admin
                Transaction.TransactionType.BATTLE_ENTRY -> R.string.transaction_battle_entry
                Transaction.TransactionType.BATTLE_REWARD -> R.string.transaction_battle_reward
                Transaction.TransactionType.EXPIRED_BATTLE -> R.string.transaction_expired_battle
                Transaction.TransactionType.MINED -> R.string.transaction_bonus
                Transaction.TransactionType.TOURNAMENT_ENTRY -> R.string.transaction_tournament_entry
                Transaction.TransactionType.TOURNAMENT_REWARD -> R.string.transaction_tournament_reward
                Transaction.TransactionType.WITHDRAW -> R.string.transaction_withdraw
                Transaction.TransactionType.TOP_UP -> R.string.transaction_top_up
                Transaction.TransactionType.REFERRAL_REWARD_FOR_INVITED -> R.string.transaction_referral
                Transaction.TransactionType.REFERRAL_REWARD_FOR_INVITING -> R.string.transaction_referral
                Transaction.TransactionType.VOLUME_REFERRAL_REWARD -> R.string.transaction_referral
                Transaction.TransactionType.REFUND_BATTLE_ENTRY -> R.string.transaction_refund_battle_entry
                Transaction.TransactionType.REFUND_TOURNAMENT_ENTRY -> R.string.transaction_voucher
                Transaction.TransactionType.VOUCHER -> R.string.transaction_referral_bonus
                Transaction.TransactionType.DAILY_TASK_REWARD -> R.string.daily_task_reward
                Transaction.TransactionType.CREDIT_LEADERBOARD_REWARD -> R.string.credit_leaderboard_reward
                Transaction.TransactionType.QUALIFICATION_REWARD -> R.string.qualification_reward
                Transaction.TransactionType.RANK_LEADERBOARD_REWARD -> R.string.rank_leaderboard_reward
                Transaction.TransactionType.DAILY_STREAK_REWARD -> R.string.daily_streak_reward
                Transaction.TransactionType.WEEKLY_AIRDROP_WIN -> R.string.weekly_airdrop_win
                Transaction.TransactionType.RAPID_TOURNAMENT_REWARD -> R.string.transaction_rapid_tournament_reward
                Transaction.TransactionType.RAPID_TOURNAMENT_ENTRY -> R.string.transaction_rapid_tournament_entry
            }
        )

        // Every icon is hidden first. The branches below then show one icon each, plus the button
        // for WITHDRAW.
        root.minusIcon.visibility = View.GONE
        root.plusIcon.visibility = View.GONE
        root.rewardIcon.visibility = View.GONE
        root.withdrawIcon.visibility = View.GONE
        root.handshakeIcon.visibility = View.GONE
        root.giftIcon.visibility = View.GONE
        // Two branches below replace the gift background with a gradient, so it is reset to gray
        // here. The gift image is not reset because every branch that shows giftIcon sets its own.
        root.giftIcon.setBackgroundResource(R.drawable.bg_gray_circle)
        root.showBscScanBtn.visibility = View.GONE

        root.divider.visibility = if (showDivider) View.VISIBLE else View.GONE

        // Null or empty tokens fall through to the minus icon, and an amount of 0 shows the plus
        // icon.
        if (transaction.getTransactionType() == Transaction.TransactionType.ADMIN) {
            // Admin transactions show the icon matching the amount's sign
            if (transaction.virtualTokens != null && transaction.virtualTokens!!.isNotEmpty() && transaction.virtualTokens!![0].amountMicroTokens >= 0) {
                root.plusIcon.visibility = View.VISIBLE
            } else {
                root.minusIcon.visibility = View.VISIBLE
            }
        } else {
            // ADMIN never reaches this when. The else covers BATTLE_ENTRY, TOURNAMENT_ENTRY and
            // MINED, which show the minus icon.
            when (transaction.getTransactionType()) {
                Transaction.TransactionType.BATTLE_REWARD -> {
                    root.rewardIcon.visibility = View.VISIBLE
                    // Every branch that shows rewardIcon sets its background, blue here and light
                    // green for leaderboard rewards, so it needs no reset above.
                    root.rewardIcon.setBackgroundResource(R.drawable.bg_blue_circle)
                }
                Transaction.TransactionType.EXPIRED_BATTLE -> root.plusIcon.visibility = View.VISIBLE
                Transaction.TransactionType.TOURNAMENT_REWARD -> {
                    root.rewardIcon.visibility = View.VISIBLE
                    root.rewardIcon.setBackgroundResource(R.drawable.bg_blue_circle)
                }
                Transaction.TransactionType.WITHDRAW -> {
                    root.withdrawIcon.visibility = View.VISIBLE
                    // WITHDRAW is the only type that shows the button, and the check after this
                    // when can still hide it.
                    root.showBscScanBtn.visibility = View.VISIBLE
                }
                Transaction.TransactionType.REFERRAL_REWARD_FOR_INVITED, Transaction.TransactionType.REFERRAL_REWARD_FOR_INVITING, Transaction.TransactionType.VOLUME_REFERRAL_REWARD -> {
                    root.showHandshakeIcon()
                }
                Transaction.TransactionType.TOP_UP -> root.plusIcon.visibility = View.VISIBLE
                Transaction.TransactionType.REFUND_BATTLE_ENTRY -> root.withdrawIcon.visibility = View.VISIBLE
                Transaction.TransactionType.REFUND_TOURNAMENT_ENTRY -> {
                    root.giftIcon.setImageResource(R.drawable.ic_gift)
                    root.giftIcon.visibility = View.VISIBLE
                    root.giftIcon.setBackgroundResource(R.drawable.bg_gradient_pink_left_top_to_bottom_right_round_8_dp)
                }
                Transaction.TransactionType.VOUCHER -> {
                    root.giftIcon.setImageResource(R.drawable.ic_gift_outline)
                    root.giftIcon.visibility = View.VISIBLE
                }
                Transaction.TransactionType.DAILY_TASK_REWARD, Transaction.TransactionType.QUALIFICATION_REWARD, Transaction.TransactionType.WEEKLY_AIRDROP_WIN -> {
                    root.giftIcon.setImageResource(R.drawable.ic_daily_task_completed)
                    root.giftIcon.visibility = View.VISIBLE
                }
                Transaction.TransactionType.CREDIT_LEADERBOARD_REWARD, Transaction.TransactionType.RANK_LEADERBOARD_REWARD -> {
                    root.rewardIcon.visibility = View.VISIBLE
                    root.rewardIcon.setBackgroundResource(R.drawable.bg_light_green_circle)
                }
                Transaction.TransactionType.DAILY_STREAK_REWARD -> {
                    root.giftIcon.setImageResource(R.drawable.ic_streak_sign)
                    root.giftIcon.visibility = View.VISIBLE
                }
                Transaction.TransactionType.RAPID_TOURNAMENT_REWARD -> {
                    root.giftIcon.setImageResource(R.drawable.ic_coins)
                    root.giftIcon.visibility = View.VISIBLE
                    root.giftIcon.setBackgroundResource(R.drawable.bg_gradient_pink_left_top_to_bottom_right_round_8_dp)
                }
                Transaction.TransactionType.RAPID_TOURNAMENT_ENTRY -> root.minusIcon.visibility = View.VISIBLE
                else -> root.minusIcon.visibility = View.VISIBLE
            }
        }

        // This runs after the when so it overrides WITHDRAW's choice: with a null or empty
        // metadata.transactionId the button stays hidden.
        if (TextUtils.isEmpty(transaction.metadata.transactionId)) {
            root.showBscScanBtn.visibility = View.GONE
        }

        // The listener is set for every type, but for anything other than WITHDRAW a click does
        // nothing, and the button is hidden for those types anyway.
        root.showBscScanBtn.setOnClickListener { openWithdrawInBrowser(this, root, it) }
    }

    // Extension on View so that handshakeIcon resolves through the synthetic layout import on the
    // row root.
    private fun View.showHandshakeIcon() {
        handshakeIcon.visibility = View.VISIBLE
    }

    private fun openWithdrawInBrowser(
        item: TransactionItem,
        root: View,
        view: View,
    ) {
        // The link appends metadata.transactionId, the same field checked in bind, to
        // bscScanBaseUrl.
        when (item.transaction.getTransactionType()) {
            Transaction.TransactionType.WITHDRAW -> {
                AppUtils.openUrlInCustomTab(
                    root.context,
                    AppConfig.bscScanBaseUrl() + item.transaction.metadata.transactionId
                )
            }
            else -> {}
        }
    }

    // Returns the same Transaction this row was built from.
    override fun data(): Transaction {
        return transaction
    }
}
