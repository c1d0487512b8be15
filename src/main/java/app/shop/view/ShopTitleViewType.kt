/*
 * Fills a shop section header from a fixed mapping of six ShopSection values to two strings and
 * two images each. These are set on text1, text2, image and titleBackgroundImage. Each bind looks
 * the four views up again by id.
 */
package app.shop.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.viewmodel.ShopListViewModel.ShopSection
import adapter.ViewType

/**
 * Section header whose two texts and two images are chosen by the ShopSection value. Identity
 * depends only on that value.
 */
data class ShopTitleViewType(
    private val type: ShopSection) : ViewType {
    /**
     * Holds the last bound view; it is outside equals and hashCode, so binding does not change a
     * header's identity.
     */
    private var rootView: View? = null

    override fun bind(root: View) {
        this.rootView = root

        // Any ShopSection not listed leaves the views unchanged, so a reused view keeps the header
        // it showed before.
        when (type) {
            // Each listed branch sets all four views, so switching a reused view between listed
            // sections leaves nothing from the previous header.
            ShopSection.PASS -> {
                root.findViewById<TextView>(R.id.text1).text = root.context.getString(2132018263)
                root.findViewById<TextView>(R.id.text2).text = root.context.getString(2132017272)
                root.findViewById<ImageView>(R.id.image).setImageResource(2131231734)
                root.findViewById<ImageView>(R.id.titleBackgroundImage).setImageResource(2131231888)
            }

            ShopSection.FOOD -> {
                root.findViewById<TextView>(R.id.text1).text = root.context.getString(2132017958)
                root.findViewById<TextView>(R.id.text2).text = root.context.getString(2132018450)
                root.findViewById<ImageView>(R.id.image).setImageResource(2131231845)
                root.findViewById<ImageView>(R.id.titleBackgroundImage).setImageResource(2131231800)
            }

            // BATTERY uses the same second string as PASS, while the other sections each have
            // their own.
            ShopSection.BATTERY -> {
                root.findViewById<TextView>(R.id.text1).text = root.context.getString(2132018032)
                root.findViewById<TextView>(R.id.text2).text = root.context.getString(2132017272)
                root.findViewById<ImageView>(R.id.image).setImageResource(2131231621)
                root.findViewById<ImageView>(R.id.titleBackgroundImage).setImageResource(2131231780)
            }

            ShopSection.PACKS -> {
                root.findViewById<TextView>(R.id.text1).text = root.context.getString(2132018280)
                root.findViewById<TextView>(R.id.text2).text = root.context.getString(2132018212)
                root.findViewById<ImageView>(R.id.image).setImageResource(2131231868)
                root.findViewById<ImageView>(R.id.titleBackgroundImage).setImageResource(2131231869)
            }

            ShopSection.GEMS -> {
                root.findViewById<TextView>(R.id.text1).text = root.context.getString(2132018070)
                root.findViewById<TextView>(R.id.text2).text = root.context.getString(2132018333)
                root.findViewById<ImageView>(R.id.image).setImageResource(2131231635)
                root.findViewById<ImageView>(R.id.titleBackgroundImage).setImageResource(2131231803)
            }

            ShopSection.LUCK -> {
                root.findViewById<TextView>(R.id.text1).text = root.context.getString(2132018071)
                root.findViewById<TextView>(R.id.text2).text = root.context.getString(2132018130)
                root.findViewById<ImageView>(R.id.image).setImageResource(2131231653)
                root.findViewById<ImageView>(R.id.titleBackgroundImage).setImageResource(2131231828)
            }

            else -> {
                // Do nothing
            }
        }

    }

    /**
     * Always true for every section, so only equals and hashCode tell headers apart.
     */
    override fun data(): Boolean = true

    override fun getLayoutId(): Int = 2131558751

    /**
     * Two headers are equal exactly when their sections are equal. The bound view is ignored, so a
     * bound header stays equal to an unbound one for the same section.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopTitleViewType) return false

        if (type != other.type) return false

        return true
    }

    /**
     * Matches equals, since equal sections give equal hashes. This keeps headers consistent as
     * keys in hash-based sets and maps.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }
}
