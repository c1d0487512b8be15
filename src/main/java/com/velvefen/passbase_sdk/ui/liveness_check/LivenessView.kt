/*
 * Contract of the liveness check screen: styling, views, progress, loading state, camera
 * permission checks, the reauth overlay and the start of manual liveness.
 */
package com.velvefen.passbase_sdk.ui.liveness_check

internal interface LivenessView {
    fun applyCustomization()
    fun initViews()
    fun setProgressValue(fromProgress: Int?, toProgress: Int?)
    fun setLoadingState(show: Boolean, showUploadText: Boolean = false)
    fun hasCameraPermission(): Boolean
    fun showReauthOverlay()
    fun requestCameraPermissionIfNeeded(): Boolean
    fun startManualLiveness()
}
