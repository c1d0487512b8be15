/*
 * Hosts the manual document-capture screen for an optional document id and a flag saying whether
 * the user picks the document. start packs both into intent extras, injectDependencies passes the
 * id to the presenter and attaches the navigator and permission manager to this activity, and
 * initState starts the presenter and hands it the flag. Permission results are forwarded to the
 * permission manager, the id is logged each time the screen starts, and on destroy the permission
 * manager, presenter and shared camera service are released.
 */
package com.velvefen.passbase_sdk.ui.microblink_manual

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.managers.permission.PermissionManager
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraService

internal class MicroblinkManualActivity: BaseActivity() {
    companion object {
        /**
         * Uses plain startActivity, so no result comes back to the caller; a null documentId is
         * stored as a null extra and read back as null.
         */
        fun start(context: Activity, documentId: String?, userChoosesDocument: Boolean) {
            val intent = Intent(context, MicroblinkManualActivity::class.java)
            intent.putExtra("KEY_DOC_ID", documentId)
            intent.putExtra("INTENT_KEY_USER_CHOOSE_DOCUMENT", userChoosesDocument)
            context.startActivity(intent)
        }
    }
    private lateinit var microblinkManualView: MicroblinkManualView
    private lateinit var microblinkManualPresenter: MicroblinkManualPresenter
    private lateinit var microblinkManualNavigator: MicroblinkManualNavigator
    private lateinit var cameraService: CameraService
    private lateinit var permissionManager: PermissionManager

    /**
     * Runs from onStart, so the id is logged again each time the screen returns to the foreground,
     * not only once.
     */
    private fun logDocumentId() {
        val docId = intent.getStringExtra("KEY_DOC_ID")
        logger.logEvent("Microbl", docId)
    }

    override fun initState(savedInstanceState: Bundle?) {
        // The presenter and the choice flag below are set up on every creation, recreation too:
        // onDestroy released the previous screen's presenter and camera.
        microblinkManualPresenter.start()
        // Defaults to false when the extra is missing.
        val userChooseDocument = intent.getBooleanExtra("INTENT_KEY_USER_CHOOSE_DOCUMENT", false)
        microblinkManualPresenter.setUserChoosesDocument(userChooseDocument)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_microblink_manual
    }

    override fun injectDependencies() {
        microblinkManualView = PassbaseSdk.components().microblinkManualView()
        microblinkManualPresenter = PassbaseSdk.components().microblinkManualPresenter()
        microblinkManualNavigator = PassbaseSdk.components().microblinkManualNavigator()
        cameraService = PassbaseSdk.components().cameraService()
        permissionManager = PassbaseSdk.components().permissionManager()

        microblinkManualNavigator.attach(this)
        // The presenter gets the raw extra, null included when start received no id.
        microblinkManualPresenter.setDocumentId(intent.getStringExtra("KEY_DOC_ID"))
        permissionManager.attach(this)
    }

    override fun initView(view: View) {
        microblinkManualView.bindView(view)
    }

    override fun onBackPressed() {
        logger.log("Microblink onBackPressed called")
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionManager.release()
        microblinkManualPresenter.release()
        cameraService.release()

    }

    /**
     * Calls super first, then hands the same arguments to the permission manager attached in
     * injectDependencies.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        logDocumentId()
    }
}
