/*
 * Takes the document picture. start keeps the shutter disabled, asks for the camera, and on a
 * grant opens the back camera and enables the shutter. A tap then takes a picture, adds it to the
 * matching document type's images and hands over to the navigator. release closes the camera.
 */
package com.velvefen.passbase_sdk.ui.microblink_manual

import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.managers.permission.PermissionManager
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraDevice
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraService
import com.velvefen.passbase_sdk.util.storage.SessionStorage

/**
 * Takes the picture of the document with the back camera, once the user allows the camera, and
 * keeps it with the document type.
 */
internal class MicroblinkManualPresenter(
    private val view: MicroblinkManualView,
    private val cameraService: CameraService,
    private val permissionManager: PermissionManager,
    private val navigator: MicroblinkManualNavigator,
    private val storage: SessionStorage
) {

    private var documentId: String? = null
    private var userChoosesDocument = false

    fun setDocumentId(documentId: String?) {
        this.documentId = documentId
    }

    fun setUserChoosesDocument(userChoosesDocument: Boolean) {
        this.userChoosesDocument = userChoosesDocument
    }

    fun start() {
        view.setCaptureEnabled(false)
        view.setOnCapture { capture() }
        permissionManager.requestCamera { granted ->
            if (granted) {
                // Preview frames are discarded; the camera only needs a session open so that
                // takePicture can work.
                cameraService.start(CameraDevice.FACING_BACK) { _, _, _ -> }
                view.setCaptureEnabled(true)
            }
        }
    }

    private fun capture() {
        // With no open camera there is no picture, so the tap does nothing.
        val picture = cameraService.takePicture() ?: return
        // The document comes from the SDK's types by documentId, falling back to the session's
        // selected document; with neither, the picture is dropped and the screen stays open.
        val document = PassbaseSdk.documentTypes().firstOrNull { it.id == documentId } ?: storage.selectedDocument() ?: return
        document.images.add(picture)
        navigator.onDocumentCaptured(userChoosesDocument)
    }

    fun release() {
        cameraService.release()
    }
}
