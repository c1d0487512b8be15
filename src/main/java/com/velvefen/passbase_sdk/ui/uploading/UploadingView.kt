/*
 * UploadingPresenter calls these for setup on create and to show or hide the spinner around an
 * upload.
 */
package com.velvefen.passbase_sdk.ui.uploading

interface UploadingView {
    fun initViews()
    fun setCustomization()
    fun setProgressValue(fromProgress: Int?, toProgress: Int?)
    fun showUploading(isUploading: Boolean)
}
