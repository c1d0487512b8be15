/*
 * Shows one fixed string in a SpecialTitleView. The same text is set on every bind and returned by
 * data(), so two instances with equal text are equal as data classes.
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.for_list.SpecialTitleView

data class SpecialTitleViewType(val text: String) : ViewType {

    override fun getLayoutId(): Int {
        return 2131558760
    }

    override fun bind(root: View) {
        root.findViewById<SpecialTitleView>(R.id.specialTitleView).setTitle(text)
    }

    override fun data(): String {
        return text
    }

    override fun release() {
        super.release();
    }
}
