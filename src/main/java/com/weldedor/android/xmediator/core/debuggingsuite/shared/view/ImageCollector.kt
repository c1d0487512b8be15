/*
 * Collects a flow of optional bitmaps into a RemoteImageView. Each non-null bitmap replaces the
 * shown image, while a null emission shows the image-not-supported drawable.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.view

import android.graphics.Bitmap
import com.syvaza.arc8.android.app.R
import kotlinx.coroutines.flow.FlowCollector

internal class ImageCollector(private val imageView: RemoteImageView) : FlowCollector<Bitmap?> {
    override suspend fun emit(value: Bitmap?) {
        value?.let {
            imageView.setImageBitmap(value)
        } ?: run {
            imageView.setImageResource(R.drawable.com_weldedor_drawable_baseline_image_not_supported)
        }
    }
}
