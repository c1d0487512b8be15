// Stand-in for BlurView (com.eightbitlab:blurview, not served by Maven Central): a FrameLayout
// that keeps the blur settings it is given; it draws its children without blurring what lies
// behind it.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), BlurViewFacade {

    var rootView: ViewGroup? = null
        private set
    var frameClearDrawable: Drawable? = null
        private set
    var blurAlgorithm: BlurAlgorithm? = null
        private set
    var blurRadius: Float = 0f
        private set
    var blurAutoUpdate: Boolean = false
        private set
    var hasFixedTransformationMatrix: Boolean = false
        private set

    /**
     * Only records the root here; the library's setupWith also starts capturing and blurring that
     * root's content behind this view.
     */
    fun setupWith(rootView: ViewGroup): BlurViewFacade {
        this.rootView = rootView
        return this
    }

    override fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade = apply { frameClearDrawable = drawable }

    override fun setBlurAlgorithm(algorithm: BlurAlgorithm): BlurViewFacade = apply { blurAlgorithm = algorithm }

    override fun setBlurRadius(radius: Float): BlurViewFacade = apply { blurRadius = radius }

    override fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade = apply { blurAutoUpdate = enabled }

    override fun setHasFixedTransformationMatrix(hasFixedTransformationMatrix: Boolean): BlurViewFacade =
        apply { this.hasFixedTransformationMatrix = hasFixedTransformationMatrix }
}

interface BlurViewFacade {
    fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade
    fun setBlurAlgorithm(algorithm: BlurAlgorithm): BlurViewFacade
    fun setBlurRadius(radius: Float): BlurViewFacade
    fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade
    fun setHasFixedTransformationMatrix(hasFixedTransformationMatrix: Boolean): BlurViewFacade
}

interface BlurAlgorithm

/**
 * An empty marker here; the library's class blurs with RenderScript.
 */
class RenderScriptBlur(context: Context) : BlurAlgorithm
