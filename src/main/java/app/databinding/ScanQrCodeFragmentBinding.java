/*
 * Abstract base binding for the QR scanning screen. It stores the camera PreviewView, the scan
 * frame and the upload button, and exposes a CameraProviderViewModel variable whose setter a
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ScanQrCodeFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.CameraProviderViewModel;

public abstract class ScanQrCodeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final PreviewView cameraPreview;
    @NonNull
    public final FrameLayout scanFrame;
    @NonNull
    public final ButtonView uploadQrCodeBtn;
    protected CameraProviderViewModel viewModel;
    /**
     * This class has no getter or setter for this field, so only subclasses or classes in this
     * package can read or assign it.
     */
    protected ScanQrCodeFragment fragment;

    protected ScanQrCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PreviewView cameraPreview, FrameLayout scanFrame, ButtonView uploadQrCodeBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPreview = cameraPreview;
        this.scanFrame = scanFrame;
        this.uploadQrCodeBtn = uploadQrCodeBtn;
    }

    /**
     * Returns null until a subclass has stored a view model.
     */
    public CameraProviderViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable CameraProviderViewModel viewModel);
}
