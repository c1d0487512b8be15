/*
 * Lazily obtains the CameraX process camera provider and exposes it as LiveData. The first read of
 * cameraProvider creates the holder, starts the provider future and registers a main-thread
 * listener that copies the future's result into the holder. Later reads return that same holder.
 * If the future fails or is interrupted, the holder keeps no value and observers never get a
 * provider.
 */
package app.viewmodel

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvaza.arc8.android.app.App
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

class CameraProviderViewModel : BaseViewModel() {
    private var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null

    private fun postProviderResult(
        viewModel: CameraProviderViewModel, cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    ) {
        try {
            // The listener runs on the main executor, so the value can be set directly, and get()
            // does not block because the future has already completed.
            viewModel.cameraProviderLiveData!!.value = cameraProviderFuture.get()
        } catch (e: ExecutionException) {
            // ignored
        } catch (e: InterruptedException) {
            // ignored
        }
    }

    val cameraProvider: LiveData<ProcessCameraProvider>
        get() {
            if (cameraProviderLiveData == null) {
                cameraProviderLiveData = MutableLiveData()
                val cameraProviderFuture = ProcessCameraProvider.getInstance(App.appContext)
                cameraProviderFuture.addListener(
                    { postProviderResult(this, cameraProviderFuture) }, ContextCompat.getMainExecutor(App.appContext)
                )
            }
            return cameraProviderLiveData!!
        }

    companion object
}
