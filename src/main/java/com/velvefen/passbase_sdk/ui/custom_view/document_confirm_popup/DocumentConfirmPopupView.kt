/*
 * Shows a full-screen popup that asks the user to confirm a captured document image. show fills in
 * the image, a transformed copy behind it and three bullet lines built from string resources. It
 * then fades the parent in and slides the info panel up from below. The No and Continue buttons
 * vibrate, run the matching handler from one shared Callbacks object and hide the popup, with
 * Continue using a quick hide. Callers set handlers on the Callbacks returned by show or
 * getCallbacks.
 */
package com.velvefen.passbase_sdk.ui.custom_view.document_confirm_popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.utils.setScaledAnimated
import com.velvefen.passbase_sdk.utils.animateVisibility
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.j.DocumentTypeLabels
import com.velvefen.passbase_sdk.j.FontStyle
import com.velvefen.passbase_sdk.m.d.BitmapManager
import com.velvefen.passbase_sdk.managers.haptic.HapticManager
import com.velvefen.passbase_sdk.ui.custom_view.navigation.TitleTextView

class DocumentConfirmPopupView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), ConfirmPopup {

    private val root = inflate(context, R.layout.layout_document_popup, this)

    /**
     * Lazy, so the SDK components are looked up only when a button is tapped or show runs, not
     * while the view is built.
     */
    private val hapticManager: HapticManager by lazy { PassbaseSdk.components().hapticManager() }
    private val bitmapManager: BitmapManager by lazy { PassbaseSdk.components().bitmapManager() }

    /**
     * One instance serves the view's whole life. show and getCallbacks both return it, so handlers
     * set once stay in effect for later shows.
     */
    private var callbacks: Callbacks = Callbacks()

    /**
     * Runs after root is initialised, because property initialisers and init blocks run in
     * declaration order. Placed earlier, the lookups would run on an unset root.
     */
    init {
        applyButtonFont()
    }

    private fun buildDocumentTypeText(documentType: DocumentType): String {
        // The resource text must contain {documentType}, which is replaced with the label for this
        // document's id. The !! throws if no label is found.
        val noString = "\u00b7".plus(" ").plus(context.getString(R.string.bulletReadable))
        val dt = PassbaseSdk.documentTypes()
        return noString.replace(
            "{documentType}",
            DocumentTypeLabels.labelFor(dt, context, documentType.id)!!
        )
    }

    private fun buildVisibleBulletText(documentType: DocumentType): String {
        val noPassport = "\u00b7".plus(" ").plus(context.getString(R.string.bulletPassportVisible))
        val noDriversLicense = "\u00b7".plus(" ").plus(context.getString(R.string.bulletDriversLicenseVisible))
        val noNationalID = "\u00b7".plus(" ").plus(context.getString(R.string.bulletNationalIDVisible))
        val noHealthInsurance =
            "\u00b7".plus(" ").plus(context.getString(R.string.bulletHealthInsuranceVisible))
        val noProofOfAddress =
            "\u00b7".plus(" ").plus(context.getString(R.string.bulletProofOfAddressVisible))
        val noCovidVaccinationCard =
            "\u00b7".plus(" ").plus(context.getString(R.string.bulletCovidVaccinationCardVisible))

        // Both health insurance ids share one bullet, and any other id gives an empty line.
        return when (documentType.id) {
            "PASSPORT" -> noPassport
            "DRIVERS_LICENSE" -> noDriversLicense
            "NATIONAL_ID_CARD" -> noNationalID
            "HEALTH_INSURANCE_CARD" -> noHealthInsurance
            "HEALTH_INSURANCE_CARD_US" -> noHealthInsurance
            "PROOF_OF_ADDRESS" -> noProofOfAddress
            "COVID_VACCINATION_CARD" -> noCovidVaccinationCard
            else -> ""
        }
    }

    private fun buildDocumentVisibleText(documentType: DocumentType): String {
        return "\u00b7".plus(" ").plus(context.getString(R.string.bulletDocumentVisible))
    }

    /**
     * Besides making the No button bold in the button font, this wires both buttons. Each one
     * vibrates, then calls its handler, then hides the popup.
     */
    private fun applyButtonFont() {
        root.findViewById<TitleTextView>(R.id.layout_document_popup_no)
            .setTypeface(PassbaseSdk.settings().font(FontStyle.BUTTON), Typeface.BOLD)

        // Click listeners
        root.findViewById<View>(R.id.layout_document_popup_no).setSafeClickListener(action = {
            hapticManager.vibrate()
            callbacks.onNo()
            hide()
        })

        root.findViewById<View>(R.id.layout_document_popup_continue).setSafeClickListener(action = {
            hapticManager.vibrate()
            callbacks.onContinue()
            hide(true)
        })
    }

    override fun hide(quickHide: Boolean) {
        val info = root.findViewById<View>(R.id.layout_document_popup_info)
        val parent = root.findViewById<View>(R.id.layout_document_popup_parent)
        // Drops the empty listener that show sets.
        parent.setOnClickListener(null)
        // A quick hide passes no duration, otherwise the fade takes 300 ms. The panel slides down
        // 2000 px either way.
        animateVisibility(parent, false, if (quickHide) null else 300L)
        info.animate().setDuration(300).translationY(2_000F).start()
    }

    override fun show(document: DocumentType, documentImage: Bitmap?): Callbacks {
        val parent = root.findViewById<View>(R.id.layout_document_popup_parent)
        val back = root.findViewById<ImageView>(R.id.layout_document_popup_image_back)
        val image = root.findViewById<ImageView>(R.id.layout_document_popup_image)
        val info = root.findViewById<View>(R.id.layout_document_popup_info)
        val popupText1 = root.findViewById<TextView>(R.id.layout_document_popup_info_text1)
        val popupText2 = root.findViewById<TextView>(R.id.layout_document_popup_info_text2)
        val popupText3 = root.findViewById<TextView>(R.id.layout_document_popup_info_text3)


        // An empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        parent.setOnClickListener { }

        image.setImageBitmap(documentImage)
        back.setImageBitmap(bitmapManager.transform(documentImage))

        popupText1.text = buildDocumentTypeText(document)
        popupText2.text = buildVisibleBulletText(document)
        popupText3.text = buildDocumentVisibleText(document)

        animateVisibility(parent, true, 300L)

        // The image is hidden first so setScaledAnimated can bring it back from hidden, using two
        // 300 ms values.
        animateVisibility(image, false, null)
        image.setScaledAnimated(true, 300L, 300L)

        // Starts the panel 2000 px below its place and slides it up over 500 ms.
        info.translationY = 2_000F
        info.animate().setDuration(500).translationY(0F).start()

        return callbacks
    }

    override fun getCallbacks() = callbacks

    class Callbacks {

        /**
         * Fired when user taps the "no" button.
         */
        var onNo: () -> Unit = {}
            private set

        /**
         * Fired when user taps the continue button.
         */
        var onContinue: () -> Unit = {}
            private set

        /**
         * Returns this so calls can chain, as in show(doc, img).setOnNo { }.setOnContinue { }.
         */
        fun setOnNo(action: () -> Unit): Callbacks {
            this.onNo = action
            return this
        }

        fun setOnContinue(action: () -> Unit): Callbacks {
            this.onContinue = action
            return this
        }
    }
}
