/*
 * Base for dialogs that scale in when shown and shrink-and-fade out before closing. Subclasses
 * supply the layout id, which onCreateView inflates over a fixed background resource, and the view
 * to animate through getContentView. Their buttons call dismissWithAnimation, and the end of that
 * animation runs dismissAllowingStateLoss. Both dismiss paths use the superclass's
 * state-loss-tolerant dismissal, then notify the optional DismissListener and ask the host
 * activity to navigate back.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.R

abstract class AnimatedDialogFragment : DialogFragment() {

    /**
     * May return null before the view exists, and dismissWithAnimation then closes without
     * animating.
     */
    abstract fun getContentView(): View?
    protected abstract fun getLayoutResId(): Int
    interface DismissListener {
        fun onDismiss()
    }

    private var dismissListener: DismissListener? = null

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    /**
     * Exit animation: over 150 ms the content grows from 1.0 to 1.25 around its centre while
     * fading from opaque to transparent.
     */
    fun dismissWithAnimation() {
        // Passing false keeps each child's own interpolator, so only the scale accelerates.
        // fillAfter holds the last frame, enlarged and invisible, until the dialog is gone instead
        // of snapping back.
        val animationSet = AnimationSet(false)
        animationSet.fillAfter = true

        val scaleAnimation = ScaleAnimation(
            1.0f, 1.25f, 1.0f, 1.25f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.interpolator = AccelerateInterpolator()

        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)

        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)

        animationSet.duration = 150
        if (getContentView() != null) {
            getContentView()?.startAnimation(animationSet)
        } else {
            dismissAllowingStateLoss()
        }
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                dismissAllowingStateLoss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Calls super.dismissAllowingStateLoss rather than this class's override, so the listener and
     * back navigation run once per call, not twice. A non-null activity must be a
     * MainActivityTabBar or the cast throws.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
        dismissListener?.onDismiss()
        if (activity != null) {
            (activity as MainActivityTabBar).navigateBackIfNeeded()
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissListener?.onDismiss()
        if (activity != null) {
            (activity as MainActivityTabBar).navigateBackIfNeeded()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Entry animation: clears any leftover animation, then scales the content from 65% to full
        // size over 300 ms, overshooting past 100% before settling.
        getContentView()?.clearAnimation()
        val scaleAnimation = ScaleAnimation(
            0.65f, 1.0f, 0.65f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.interpolator = OvershootInterpolator()
        scaleAnimation.duration = 300

        getContentView()?.startAnimation(scaleAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(getLayoutResId(), container, false)
        // dimmed dialog background colour resource
        view.setBackgroundResource(2131099723)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Skips showing when already added, so repeated show calls don't add a second instance.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!isAdded) {
                super.show(manager, tag)
            }
        } catch (e: Exception) {
            // failures to show the dialog are ignored
        }

    }
}
