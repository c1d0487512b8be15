/*
 * Pages through tutorial screenshots, one rounded image per page loaded from each ScreenShot's
 * URL. The inflated page view doubles as the page key: instantiateItem adds and returns it,
 * isViewFromObject matches by identity, and destroyItem removes it.
 */
package app.currency.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.model.game.ScreenShot
import com.syvaza.arc8.android.app.R

class TutorialPagerAdapter(
    private val context: Context,
    private val tutorials: ArrayList<ScreenShot>
) : PagerAdapter() {
    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // Both this cast and the one in isViewFromObject need the root of fragment_tutorial_image
        // to be a LinearLayout.
        container.removeView(`object` as LinearLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View = LayoutInflater.from(context)
            .inflate(com.syvaza.arc8.android.app.R.layout.fragment_tutorial_image, container, false)
        val imageView = itemView.findViewById<View>(R.id.imageView) as ImageView
        AvatarUtils.loadRoundedImage(context, imageView, tutorials[position].getUrl(), 16)
        // The page must be added to the container here, because the pager does not add it itself.
        container.addView(itemView)
        return itemView
    }

    override fun getCount(): Int {
        return tutorials.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as LinearLayout
    }

}
