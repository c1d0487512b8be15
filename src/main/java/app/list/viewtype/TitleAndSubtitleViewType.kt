/*
 * Holds a HeaderData model for a header row. bind only controls the subtitle view: it hides it
 * when the model's subtitle is an empty string and shows it otherwise.
 */
package app.list.viewtype

import android.view.View
import android.widget.TextView
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.HeaderData

data class TitleAndSubtitleViewType(private val model: HeaderData) : ViewType {

    override fun getLayoutId(): Int {
        return 2131558767
    }

    override fun bind(root: View) {
        with(root.findViewById<TextView>(R.id.subtitle)) {
            visibility = if (model.subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun data(): HeaderData {
        return model
    }

    override fun release() {
        super.release()
    }
}
