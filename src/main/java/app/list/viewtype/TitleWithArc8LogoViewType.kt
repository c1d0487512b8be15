/*
 * Carries a text string for its row. bind only stores the root view and sets nothing on it, and
 * data() returns the text.
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType

data class TitleWithArc8LogoViewType(private val text: String) : ViewType {

    private var rootView: View? = null

    override fun getLayoutId(): Int {
        return 2131558771
    }

    override fun bind(root: View) {
        rootView = root
    }

    override fun data(): String {
        return text
    }

    override fun release() {
        super.release()
    }
}
