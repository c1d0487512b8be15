/*
 * Title row whose color and red badge can be changed both before and after binding. Each setter
 * saves its value and, if a view is already bound, applies it at once. bind stores the root and
 * replays both saved values, so settings made before binding are kept.
 */
package app.list.viewtype

import android.view.View
import android.widget.ImageView
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.for_list.TitleView

data class TitleViewType (val text: String) : ViewType {

    private var rootView: View? = null
    /**
     * Holds a color resource id, not a resolved color, and defaults to white.
     */
    private var titleColor = R.color.white
    private var redBadgeVisible: Boolean = false;

    override fun getLayoutId(): Int {
        return 2131558770
    }

    override fun bind(root: View) {
        this.rootView = root
        root.findViewById<TitleView>(R.id.titleView).setTitleColor(titleColor)
        setRedBadgeVisible(redBadgeVisible)
    }

    fun setTitleColor(color: Int) {
        titleColor = color

        rootView?.findViewById<TitleView>(R.id.titleView)?.run {
            setTitleColor(color)
        }
    }

    fun setRedBadgeVisible(visible: Boolean) {
        redBadgeVisible = visible

        rootView?.findViewById<ImageView>(R.id.redBadge)?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }


    override fun data(): String {
        return text
    }

    override fun release() {
        super.release();
    }

}
