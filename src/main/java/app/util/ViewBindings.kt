/*
 * Kotlin extensions, exposed to Java under the ViewBindings name, that pad views below the status
 * bar, load image URLs into ImageViews with Glide, and forward data to custom list views. Each
 * image loader checks the URL first: a null or empty URL skips Glide and sets a fixed resource on
 * the view directly.
 */
@file:JvmName("ViewBindings")

package app.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import com.syvaza.arc8.android.app.ui.view.common.TopEarnersChartView
import com.syvaza.arc8.android.app.ui.view.for_list.TitleView
import com.syvaza.arc8.android.app.ui.view.for_list.collection.CollectionView

fun View.applyPadding(context: Context) {
    val statusBarHeight = AppUtils.getStatusBarHeight(context.resources)
    // setPadding also zeroes the left, right and bottom padding, replacing any padding set in the
    // layout.
    setPadding(0, statusBarHeight, 0, 0)
}

fun View.applyTopPadding(context: Context) {
    val statusBarHeight = AppUtils.getStatusBarHeight(context.resources)
    val toolBarHeight = AppUtils.dpToPx(56, context)
    setPadding(0, statusBarHeight + toolBarHeight, 0, 0)
}

fun ImageView.loadImage(url: String?) {
    if (!TextUtils.isEmpty(url)) {
        Glide.with(context).load(url).into(this)
    } else {
        // Resource id 0 clears the current drawable, so a recycled view does not keep an older
        // image.
        setImageResource(0)
    }
}

fun ImageView.loadPlaceholderImage(url: String?) {
    if (!TextUtils.isEmpty(url)) {
        Glide.with(context).load(url).centerCrop().placeholder(R.drawable.image_placeholder_small).into(this)
    } else {
        // Empty URLs show the same placeholder that is shown while a URL loads, so both cases look
        // alike.
        setImageResource(R.drawable.image_placeholder_small)
    }
}

fun ImageView.loadSizedImage(url: String?, sizeDp: Int) {
    if (!TextUtils.isEmpty(url)) {
        val size = AppUtils.dpToPx(sizeDp, context)
        // Decodes the image at a square size of sizeDp converted to pixels, whatever the source
        // dimensions are.
        Glide.with(context).load(url).override(size, size).into(this)
    } else {
        setImageResource(0)
    }
}

fun ImageView.loadImageWithCorners(url: String?, radius: Int) {
    if (!TextUtils.isEmpty(url)) {
        val options: RequestOptions = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(AppUtils.dpToPx(radius, context)))
        Glide.with(context).load(url).apply(options).into(this)
    } else {
        setImageResource(0)
    }
}

fun ListItemView.bindListItem(data: ListItemView.ListItemData) {
    setData(data)
}

fun TitleView.bindTitle(data: String) {
    setTitle(data)
}

fun TopEarnersChartView.bindTopEarners(topEarners: ArrayList<TopEarnersChartView.TopEarner>) {
    setConvertedData(topEarners)
}

fun CollectionView.bindCollection(data: NftCollection) {
    setCollection(data)
}
