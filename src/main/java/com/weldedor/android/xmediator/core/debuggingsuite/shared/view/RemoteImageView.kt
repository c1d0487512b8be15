/*
 * Loads an image for a URL by collecting the injected ImageDownloader's flow on the main
 * dispatcher into an ImageCollector. Only the latest request's job is kept: a new URL, detaching
 * from the window or onViewRecycled cancels it.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.ImageDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RemoteImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ImageView(context, attrs, defStyleAttr, defStyleRes) {
    private var job: Job? = null
    private val imageDownloader: ImageDownloader = DIComponent.imageDownloader
    private val scope = CoroutineScope(CoroutineDispatchers().main)

    init {
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            // Reattaching does not restart the load, so setImageUrl must be called again after a
            // detach.
            override fun onViewDetachedFromWindow(v: View) {
                cancelLoading()
            }

            override fun onViewAttachedToWindow(v: View) {}
        })
    }

    private fun cancelLoading() {
        job?.cancel()
        job = null
    }

    fun setImageUrl(url: String) {
        cancelLoading()
        // Clears the old picture so a reused view shows nothing, rather than the previous image,
        // until the new one arrives.
        setImageDrawable(null)
        job = scope.launch {
            imageDownloader
                .getImage(url)
                .collect(ImageCollector(this@RemoteImageView))
        }
    }

    /**
     * Cancels any pending load but leaves the current drawable in place.
     */
    fun onViewRecycled() {
        cancelLoading()
    }
}
