/*
 * Shows the identity documents passed in at launch as a checklist and lets the user confirm them.
 * The Launcher puts each item into the intent as a serialized extra, and onCreate reads them back
 * and hands them to a presenter. That presenter drives the screen through the ReusableResourceView
 * callbacks: it fills the list, moves the progress bar, switches the action button and reports
 * confirmation. Check changes, submit, close and back are forwarded to the presenter or the shared
 * flow. A floating tip is moved to the row whose info icon was tapped and is hidden again by most
 * other taps.
 */
package com.velvefen.passbase_sdk.ui.reusable_resource

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.utils.animateVisibility
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.j.DocumentTypeLabels
import com.velvefen.passbase_sdk.model.ResourceItem
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

internal class IdentityDocumentCheckScreen : BaseActivity(), ReusableResourceView{

    /**
     * Resolved on first use; every checkbox toggle vibrates through it.
     */
    private val tracker by lazy { PassbaseSdk.components().hapticManager() }
    /**
     * Used only to turn the tip's dp offsets into pixels.
     */
    private val resourceSource by lazy { PassbaseSdk.components().dimensionProvider() }

    private lateinit var presenter: IdentityDocumentCheckPresenter
    private lateinit var actionButton: ActionButton

    /**
     * Filled by getCachedView, so later lookups of an id skip findViewById.
     */
    private val viewCache = hashMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val list = arrayListOf<ResourceItem>()

        // Every extra holds one serialized resource item
        intent.extras?.let {
            // The list follows the bundle's key order, not the numeric suffix of the keys. A value
            // that is not a ResourceItem makes the cast throw, and a null value is skipped.
            it.keySet()?.let { keys ->
                for (key in keys) {
                    val item = intent.extras?.getSerializable(key) as ResourceItem?
                    item?.let { i ->
                        list.add(i)
                    }
                }
            }
        }

        presenter = IdentityDocumentCheckPresenter(this)
        // The presenter gets the decoded items here, before any button or checkbox listener can
        // call it.
        presenter.attach(this, list)

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reusable_resource
    }

    override fun setupViews() {

        setupToolbarListeners()

        findViewById<TextView>(R.id.passbase_reusable_resource_email).text = PassbaseSdk.session().email()
        val emailImgView = findViewById<TextView>(R.id.passbase_reusable_resource_email_img)
        if (PassbaseSdk.session().email().isNullOrEmpty()) {
            emailImgView.visibility = View.GONE
        } else {
            // This branch runs only when the check above found a non-empty email, and it shows
            // that email's first character as the avatar letter.
            emailImgView.text = PassbaseSdk.session().email()!![0].toString()
        }

        // A tap on any free part of the screen dismisses an open tip.
        findViewById<View>(R.id.passbase_reusable_resource_parent).setOnClickListener {
            hideTips()
        }

        actionButton = findViewById(R.id.passbase_reusable_resource_action)
        actionButton.setOnActionClick {
            presenter.submit()
        }
    }

    override fun applyCustomization() {
        logger.log("IdentityDocumentCheckScreen setCustomization")
        customizer.applyTo(this)
        // The cast throws if this id is not a PBToolbarView.
        val toolbar = getCachedView(R.id.passbase_prepare_content_toolbar) as PBToolbarView
        toolbar.loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
        toolbar.setTitleVisible(!PassbaseSdk.settings().isTitleHidden())

        PassbaseSdk.flow()
            .applyTheme(this, R.id.passbase_reusable_resource_parent)
    }

    private fun setupToolbarListeners() {
        (getCachedView(R.id.passbase_prepare_content_toolbar) as PBToolbarView)
            .setCloseButtonListener {
                // The tip is hidden before the presenter handles cancellation.
                hideTips()
                presenter.cancel()
            }
        (getCachedView(R.id.passbase_prepare_content_toolbar) as PBToolbarView).setBackButtonListener {
            logger.log("IdentityDocumentCheckScreen click on back")
            hideTips()
            onBackPressed()
        }
    }

    override fun enableActionButton() {
        actionButton.showLoading(true)
    }

    override fun disableActionButton() {
        actionButton.hideLoading(false)
    }

    override fun notifyDocumentsConfirmed() {
        // Ends the whole flow with true and a null second argument, rather than going back one
        // step.
        PassbaseSdk.flow().finish(true, null)
    }

    override fun showResourceItems(list: List<ResourceItem>) {
        val nestedContainer = findViewById<LinearLayout>(
            R.id.passbase_reusable_resource_nested_container)

        // Clearing first keeps repeated calls from stacking duplicate rows.
        nestedContainer.removeAllViews()
        for (i in list.withIndex()) {
            val resourceItem = i.value
            val view = layoutInflater.inflate(R.layout.item_reusable_recource, null)

            val box = view.findViewById<CheckBox>(R.id.passbase_item_reusable_resource_check)
            val title = view.findViewById<TextView>(R.id.passbase_item_reusable_resource_text)
            title.text = resourceItem.type.let { c ->
                DocumentTypeLabels.labelFor(PassbaseSdk.documentTypes(), this, c)
            }
            title.setTypeface(title.typeface, Typeface.NORMAL)
            // Tapping the label flips the checkbox, which in turn fires the checked listener
            // below, so label and box report through the same path.
            title.setSafeClickListener(0L){
                tracker.vibrate()
                box.isChecked = !box.isChecked
            }
            box.setOnCheckedChangeListener { _, isSelected ->
                tracker.vibrate()
                // Items are reported by their id, not by their row index.
                presenter.setItemChecked(resourceItem.id, isSelected)
            }

            view.findViewById<View>(R.id.passbase_item_reusable_resource_info).setSafeClickListener{
                this.showTipAt(i.index)
            }
            nestedContainer.addView(view)
        }
        // The newly inflated rows get the customization again, since they did not exist when
        // applyCustomization ran.
        customizer.applyTo(this)
    }

    override fun setProgressValue(fromProgress: Int?, toProgress: Int?) {
        logger.log("IdentityDocumentCheckScreen setProgressValue from $fromProgress t $toProgress")
        ProgressAnimator.animateProgress(findViewById<ProgressBar>(R.id.passbase_reusable_resource_progress),
            fromProgress, toProgress)
    }

    /**
     * The first call for an id finds the view and stores it, and later calls return the stored
     * view.
     */
    private fun getCachedView(viewId: Int): View{
        return viewCache[viewId] ?: run {
            findViewById<View>(viewId).also {
                viewCache[viewId] = it
            }
        }
    }

    fun hideTips() {
        // Hiding uses a shorter duration than showing, which uses 300.
        animateVisibility(findViewById(R.id.passbase_reusable_resource_tip1), false, 100)
        animateVisibility(findViewById(R.id.passbase_reusable_resource_img_1), false, 100)
    }

    fun showTipAt(index: Int) {

        // Rows are treated as 36 dp tall. For index 2 the tip moves 72 dp down and the image moves
        // 66 dp down, 6 dp higher than the tip.
        val yPos = (resourceSource.dpToPx(36) * index).toFloat()
        val yPosImg = (resourceSource.dpToPx(36) * index).toFloat() - resourceSource.dpToPx(6)

        animateVisibility(findViewById<View>(R.id.passbase_reusable_resource_tip1).apply {
            translationY = yPos
        }, true, 300)
        animateVisibility(findViewById<View>(R.id.passbase_reusable_resource_img_1).apply {
            translationY = yPosImg
        }, true, 300)
    }

    override fun onBackPressed() {
        // When the flow cannot go back, the press is ignored and the screen stays open. Otherwise
        // the flow steps back before the activity closes with the reverse slide.
        if (PassbaseSdk.flow().canGoBack()) {
            PassbaseSdk.flow().goBack()
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }
    }

    companion object Launcher {
        /**
         * A null context returns without launching. Each item is stored under its own indexed key,
         * so onCreate can read every extra as one item.
         */
        fun start(context: Context?, intentValue: Array<ResourceItem>) {
            if (context == null) return
            val intentActivity = Intent(context, IdentityDocumentCheckScreen::class.java)
            val bundle = Bundle()
            for ((index, item) in intentValue.withIndex()) {
                bundle.putSerializable("{INTENT_IDENTITY_CHECK_DOCS_KEY}_$index", item)
            }
            intentActivity.putExtras(bundle)
            context?.startActivity(intentActivity)
        }
    }
}
