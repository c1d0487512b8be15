/*
 * Reads a QR or other barcode either from the live camera feed or from a picked image, and hands
 * the first decoded raw value back to the previous navigation destination. On view creation,
 * setWidgets starts observing the view model's camera provider; each emitted provider triggers
 * restartCamera, which binds a Preview and then an ImageAnalysis. The analysis feeds frames to
 * scanImage on a single-thread executor. Picked images arrive through onActivityResult and use a
 * scanner of their own. Both paths share resultHandled, so only one value is delivered before the
 * fragment pops itself.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.fragment.findNavController
import app.databinding.ScanQrCodeFragmentBinding
import app.nav.util.addPressScaleEffect
import app.nav.util.logFragmentMessage
import app.image.AppConfig2
import app.image.AvatarUtils
import app.viewmodel.CameraProviderViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ScanQrCodeFragment : BaseDataBindingFragment<ScanQrCodeFragmentBinding>() {

    companion object

    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraSelector: CameraSelector? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var analysisScanner: BarcodeScanner? = null
    private var analysisExecutor: ExecutorService? = null
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    // Set once a scanned code has been passed back, so later results are ignored.
    var resultHandled = false

    /**
     * Replaces the scanner and executor on every call, closing or shutting down the old ones
     * first. The new scanner is created before the provider check, so it exists even when no
     * provider has arrived yet. Binding errors are swallowed, which leaves analysis unbound
     * without any message.
     */
    private fun bindImageAnalysis() {
        analysisScanner?.close()
        val barcodeScanner = BarcodeScanning.getClient()
        analysisScanner = barcodeScanner
        val provider = cameraProvider ?: return
        imageAnalysis?.let { provider.unbind(it) }
        val analysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(targetAspectRatio())
            .setTargetRotation(vb.cameraPreview.display.rotation)
            .build()
        imageAnalysis = analysis
        analysisExecutor?.shutdown()
        val executor = Executors.newSingleThreadExecutor()
        analysisExecutor = executor
        // Each frame goes to scanImage with this call's scanner, so frames are never sent to a
        // scanner closed by a later rebind.
        analysis.setAnalyzer(executor) { imageProxy -> scanImage(barcodeScanner, imageProxy) }
        try {
            // cameraSelector is non-null here only because observeCameraProvider assigns it before
            // registering the observer that leads to this call.
            provider.bindToLifecycle(this, cameraSelector!!, analysis)
        } catch (_: IllegalStateException) {
        } catch (_: IllegalArgumentException) {
        }
    }

    /**
     * Unbinds only its own previous Preview, so a bound ImageAnalysis stays attached across a
     * preview rebind.
     */
    private fun bindPreview() {
        val provider = cameraProvider ?: return
        preview?.let { provider.unbind(it) }
        val newPreview = Preview.Builder()
            .setTargetAspectRatio(targetAspectRatio())
            .setTargetRotation(vb.cameraPreview.display.rotation)
            .build()
        preview = newPreview
        newPreview.setSurfaceProvider(vb.cameraPreview.surfaceProvider)
        try {
            provider.bindToLifecycle(this, cameraSelector!!, newPreview)
        } catch (_: IllegalStateException) {
        } catch (_: IllegalArgumentException) {
        }
    }

    private fun targetAspectRatio(): Int {
        val metrics = DisplayMetrics()
        // If the view has no display, metrics stay 0×0. The ratio then becomes 0.0/0 = NaN, every
        // comparison is false, and 16:9 is chosen.
        vb.cameraPreview.display?.getRealMetrics(metrics)
        return chooseAspectRatio(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Both binders read the same cameraProvider and cameraSelector, so those must be set before
     * this runs.
     */
    private fun restartCamera() {
        bindPreview()
        bindImageAnalysis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        setWidgets()
        return view
    }

    override fun layoutId(): Int {
        return R.layout.fragment_scan_qr_code
    }

    /**
     * Only the scanner and executor are released here. The camera use cases were bound to the
     * fragment itself, not to its view lifecycle.
     */
    override fun onDestroyView() {
        analysisScanner?.close()
        analysisScanner = null
        analysisExecutor?.shutdown()
        analysisExecutor = null
        super.onDestroyView()
    }

    private fun setWidgets() {
        vb.uploadQrCodeBtn.addPressScaleEffect()
        vb.uploadQrCodeBtn.setOnClickListener { AvatarUtils.showPickerFromFragment(this) }
        val scanAnim = AnimationUtils.loadAnimation(context, R.anim.scan_sweep)
        vb.scanFrame.startAnimation(scanAnim)
        observeCameraProvider()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        AvatarUtils.onPermissionResult(requestCode, permissions, grantResults, requireActivity() as MainActivityTabBar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selectedImageBitmap = AvatarUtils.getBitmapFromResult(
            activity,
            requestCode,
            resultCode,
            data
        )
        if (selectedImageBitmap != null) {
            // The bitmap is copied to ARGB_8888 and passed with rotation 0, so a picked image is
            // scanned exactly as decoded.
            val inputImage = InputImage.fromBitmap(selectedImageBitmap.copy(Bitmap.Config.ARGB_8888, selectedImageBitmap.isMutable), 0)
            // A fresh scanner is used per picked image and is closed in the complete listener,
            // whether the scan succeeded or failed.
            val barcodeScanner = BarcodeScanning.getClient()
            barcodeScanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    if(barcodes.isEmpty()){
                        logFragmentMessage(getString(R.string.cannot_scan_code))
                    }

                    // Once the first barcode sets resultHandled, any further barcodes in this
                    // list, and any later camera frames, are skipped.
                    barcodes.forEach { barcode: Barcode ->
                        if (!resultHandled) {
                            resultHandled = true
                            // If there is no previous back stack entry, nothing is stored, but the
                            // fragment is still popped.
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                AppConfig2.scanResultKey(),
                                barcode.rawValue
                            )
                            findNavController().popBackStack()
                        }
                    }
                }.addOnFailureListener {
                }.addOnCompleteListener {
                    barcodeScanner.close()
                }
        }
    }

    private val viewModel: CameraProviderViewModel by viewModel()

    private fun observeCameraProvider() {
        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // Tied to the view lifecycle, so a recreated view observes again, and each provider
        // emission rebinds both use cases.
        viewModel.cameraProvider.observe(viewLifecycleOwner) { provider: ProcessCameraProvider ->
            cameraProvider = provider
            restartCamera()
        }
    }

    // Picks whichever of 4:3 and 16:9 is closest to the screen's ratio.
    private fun chooseAspectRatio(width: Int, height: Int): Int {
        // For example, 1080×2400 gives 2.222. Its distance to 4:3 is 0.889 and to 16:9 is 0.444,
        // so 16:9 is chosen. 1536×2048 gives exactly 1.333, so 4:3 is chosen. Ties go to 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }

    private fun scanImage(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {
        // The !! throws on the analysis thread if the proxy carries no image.
        @SuppressLint("UnsafeOptInUsageError") val image = imageProxy.image!!
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        val task = barcodeScanner.process(inputImage)
        task.addOnSuccessListener { barcodes: List<Barcode> ->
            barcodes.forEach { barcode: Barcode ->
                if (!resultHandled) {
                    resultHandled = true
                    try {
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            AppConfig2.scanResultKey(),
                            barcode.rawValue
                        )
                        findNavController().popBackStack()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        }.addOnFailureListener {
        }.addOnCompleteListener {
            // CameraX delivers no further frames to the analyzer until each proxy is closed.
            // Closing only after the task completes keeps the image valid while the scan runs.
            imageProxy.close()
        }
    }
}
