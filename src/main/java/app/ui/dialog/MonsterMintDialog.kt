/*
 * Bottom sheet that shows one monster, lets the user pick one of their wallets and confirm minting
 * to it, and reports the choice to a MintListener. create sets the monster, wallets and listener
 * before showing, and onViewCreated calls bindViews, which either wires the wallet picker or, with
 * no wallets, buttons that open help pages. selectedWallet is shared by bindViews, the popup
 * picker and the confirm handler. Every button except the drop-down ends by dismissing the sheet.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView

import app.image.AvatarUtils
import app.image.RemoteConfigHelper
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import app.wallet.items.ActionViewType
import app.wallet.items.WalletViewType

class MonsterMintDialog : BaseBottomSheetFragment() {

    /**
     * The values are set as plain properties, not fragment arguments, so they live only in this
     * instance and are not kept in saved state.
     */
    companion object Factory {
        fun create(monster: Monster, wallets: ArrayList<Wallet>, listener: MintListener): MonsterMintDialog {
            return MonsterMintDialog().also {
                it.monster = monster
                it.wallets = wallets
                it.listener = listener
            }
        }
    }

    /**
     * Each getter looks the view up again on every read, and requireView throws if it is read
     * before onCreateView or after the view is destroyed.
     */
    private val     closeBtn: ImageView get() = requireView().findViewById(R.id.closeBtn)
    private val     closeBtn2: ButtonView get() = requireView().findViewById(R.id.closeBtn2)
    private val     addressLayout: FrameLayout get() = requireView().findViewById(R.id.addressLayout)
    private val     dropDownBtn: ImageView get() = requireView().findViewById(R.id.dropDownBtn)
    private val     monsterImage: ImageView get() = requireView().findViewById(R.id.monsterImage)
    private val     monsterRarity: ImageView get() = requireView().findViewById(R.id.monsterRarity)
    private val     address: WalletAddressView get() = requireView().findViewById(R.id.address)
    private val     mintMonsterBtn: ButtonView get() = requireView().findViewById(R.id.mintMonsterBtn)
    lateinit var monster: Monster
    var     wallets: ArrayList<Wallet> = arrayListOf()
    /**
     * bindViews sets this to the first wallet and the popup picker replaces it; it stays null when
     * wallets is empty.
     */
    var     selectedWallet: Wallet? = null

    interface MintListener {
        fun onMintConfirmed(monster: Monster, address: String)
    }
    var listener: MintListener? = null

    private fun bindViews() {
        // A dialog the system rebuilds through the default constructor has no monster set, so it
        // closes at once, and the return keeps the rest of bindViews from reading the unset
        // property.
        if(!this::monster.isInitialized) { dismissAllowingStateLoss(); return }

        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { onCloseClick(it) }
        closeBtn2.setOnClickListener { onHowToCreateWalletClick(it) }

        dropDownBtn.addPressScaleEffect()
        dropDownBtn.setOnClickListener { onDropDownClick(it) }

        // Set Monster
        AvatarUtils.loadAnyImage(context, monsterImage, monster.imageUrl)
        AvatarUtils.loadAnyImage(context, monsterRarity, monster.rarityImage)

        // Example: with two wallets, the first one's address is shown and the main button confirms
        // the mint; with none, the address row is hidden, closeBtn2 appears and the main button
        // opens the pair-wallet help page.
        if(wallets.isEmpty()) {

            addressLayout.visibility = View.GONE

            closeBtn2.visibility = View.VISIBLE
            mintMonsterBtn.setButtonText(2132018084)
            mintMonsterBtn.setOnClickListener { onHowToPairWalletClick(it) }
        } else {
            selectedWallet = wallets[0]
            address.setData(selectedWallet!!.address)

            addressLayout.visibility = View.VISIBLE

            closeBtn2.visibility = View.GONE
            mintMonsterBtn.setButtonText(2132018440)
            mintMonsterBtn.setOnClickListener { onMintConfirmClick(it) }
        }
    }

    private fun onCloseClick(view: View) { dismissAllowingStateLoss() }

    private fun onHowToCreateWalletClick(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), RemoteConfigHelper.getRemoteConfigString("app_how_to_create_wallet_link"))
        dismissAllowingStateLoss()
    }

    private fun onDropDownClick(view: View) { showWalletPicker() }

    private fun onHowToPairWalletClick(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), RemoteConfigHelper.getRemoteConfigString("app_how_to_pair_wallet_link"))
        dismissAllowingStateLoss()
    }

    private fun onMintConfirmClick(view: View) {
        // selectedWallet cannot be null here, because this handler is only attached in the branch
        // where bindViews assigned wallets[0].
        listener?.onMintConfirmed(monster, selectedWallet!!.address)
        dismissAllowingStateLoss()
    }

    fun showWalletPicker() {
        // Filled in once the popup exists, so the selection callback can close it
        var popupWindow: PopupWindow? = null
        val callback = object : ActionViewType.ActionListener {
            override fun onAction() {  }
        }
        val listener = object : WalletViewType.WalletSelectListener {
            override fun onWalletSelected(wallet: Wallet) {
                address.setData(wallet.address)

                // By the time a wallet can be tapped, popupWindow holds the popup, because it is
                // assigned right after showWalletPopup returns.
                popupWindow?.dismiss()
                selectedWallet = wallet
            }
        }

        val window = AppUtils.showWalletPopup(requireContext(), wallets, callback, listener,
            selectedWallet?.id, false)
        popupWindow = window
        window.showAsDropDown(dropDownBtn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132083008)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must follow super.onCreateDialog, because the show listener casts this dialog to
        // BottomSheetDialog to open the sheet fully expanded.
        expandOnShow(dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(2131558458, container, false) }
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // bindViews reads the view getters, so it can only run after onCreateView has returned the
        // layout.
        bindViews()
    }

}
