/*
 * Shows the manual liveness screen and wires it to collaborators fetched from
 * PassbaseSdk.components(): a view bound to the inflated layout, a presenter, a UI commander, a
 * navigator and the shared camera service. The commander and presenter are set up together when
 * state is initialised, follow the activity's visible lifetime through onStart and onStop, and the
 * presenter and camera are released on destroy. The navigator can switch back handling off through
 * a callback that writes backEnabled, and a back press first dismisses the flow's info overlay
 * before the screen is left with RESULT_CANCELED.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraService

internal class LivenessManualActivity : BaseActivity() {

    companion object {
        fun start(context: Activity) {
            val intent = Intent(context, LivenessManualActivity::class.java)
            // request code under which the caller receives the manual liveness result
            context.startActivityForResult(intent, 1010)
        }
    }

    private lateinit var livenessManualView: LivenessManualView
    private lateinit var livenessManualPresenter: LivenessManualPresenter
    private lateinit var livenessManualUICommander: LivenessManualUICommander
    private lateinit var livenessManualNavigator: LivenessNavigator
    private lateinit var cameraService: CameraService

    /**
     * Starts true and is changed only by the navigator's callback; while false, onBackPressed
     * ignores back presses entirely.
     */
    private var backEnabled: Boolean = true

    override fun initState(savedInstanceState: Bundle?) {
        // Runs on every creation, recreation too: the commander and presenter set up the views just
        // bound, and onDestroy released the previous ones.
        livenessManualUICommander.initialize()
        livenessManualPresenter.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_liveness_manual
    }

    override fun injectDependencies() {
        livenessManualView = PassbaseSdk.components().livenessManualView()
        livenessManualPresenter = PassbaseSdk.components().livenessManualPresenter()
        livenessManualUICommander = PassbaseSdk.components().livenessManualUICommander()
        livenessManualNavigator = PassbaseSdk.components().livenessNavigator()
        cameraService = PassbaseSdk.components().cameraService()

        livenessManualNavigator.attach(this)
        livenessManualNavigator.setBackEnabledCallback {
            backEnabled = it
        }
    }

    override fun initView(view: View) {
        livenessManualView.bindView(view)

        val toolbar = findViewById<PBToolbarView>(R.id.passbase_manual_liveness_toolbar)
        toolbar.loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
        // Demo mode hides the toolbar title, while the logo is loaded either way.
        toolbar.setTitleVisible(!PassbaseSdk.settings().isDemo())
        toolbar.setTitleColor(ContextCompat.getColor(this, R.color.text_liveness))
    }

    override fun onBackPressed() {
        if (!backEnabled) {
            return
        }
        // An open info overlay takes the first back press: it is hidden and the screen stays.
        if (PassbaseSdk.flow().isInfoShown()) {
            PassbaseSdk.flow().hideInfo()
            return
        }
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter and camera are released after the base class has done its own teardown.
        livenessManualPresenter.release()
        cameraService.release()
    }

    override fun onStart() {
        super.onStart()
        // The commander is activated before the presenter's onStart and, in onStop, deactivated
        // only after the presenter's onStop, so it stays active the whole time the presenter is
        // started.
        livenessManualUICommander.activate()
        livenessManualPresenter.onStart()
    }

    override fun onStop() {
        livenessManualPresenter.onStop()
        super.onStop()
        livenessManualUICommander.deactivate()
    }
}
