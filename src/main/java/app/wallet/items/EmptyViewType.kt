/*
 * Placeholder list item: it inflates its layout, binds nothing and returns a constant true as
 * data.
 */
package app.wallet.items

import android.view.View
import adapter.ViewType

class EmptyViewType : ViewType {

    override fun bind(root: View) {
    }

    override fun getLayoutId(): Int = 2131558779

    override fun release() = super.release()

    override fun data(): Boolean {
        return true
    }
}
