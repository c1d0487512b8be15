// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, served only by Google's Maven
// repository): a plain FrameLayout that shows the scene the camera stand-in films.
package androidx.camera.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val surfaceProvider = Preview.SurfaceProvider { background = BitmapDrawable(resources, it.scene) }
}
