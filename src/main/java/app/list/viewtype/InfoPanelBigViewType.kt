/*
 * Binds an info panel row from an InfoPanelData model and two optional text values held on the
 * instance. Set level and season through the setters before binding, because bind reads them only
 * then and the setters do not touch a view that is already bound. bind shows the image and toggles
 * the coming-soon badge from the model flag. It shows the end-time block only when a timestamp
 * string exists.
 */
package app.list.viewtype

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.DateUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.InfoPanelData

data class InfoPanelBigViewType (val model: InfoPanelData) : ViewType {

    private var rootView: View? = null

    /**
     * Null keeps the row hidden on the next bind. An empty string still counts as set, so it shows
     * a visible but empty row.
     */
    private var level: String? = null
    private var season: String? = null

    override fun getLayoutId(): Int {
        return 2131558703
    }

    override fun bind(root: View) {
        this.rootView = root
        root.findViewById<ImageView>(R.id.image).setImageResource(model.imageRes)
        // Level and season rows are shown when a value was set; with null they are hidden.
        if (level != null) {
            root.findViewById<TextView>(R.id.level).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.level).text = level
        } else {
            root.findViewById<TextView>(R.id.level).visibility = View.GONE
        }
        if (season != null) {
            root.findViewById<TextView>(R.id.season).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.season).text = season
        } else {
            root.findViewById<TextView>(R.id.season).visibility = View.GONE
        }
        root.findViewById<FrameLayout>(R.id.comingSoonBadge).visibility = if (model.showComingSoonBadge) View.VISIBLE else View.GONE
        // TextUtils.isEmpty is true for both null and "", so the non-null assertion below is
        // reached only with a non-empty value. The shown text is whatever DateUtils.formatTimeLeft
        // makes of that value.
        if (TextUtils.isEmpty(model.endTimestamp)) {
            root.findViewById<LinearLayout>(R.id.endTimestampLayout).visibility= View.GONE
        } else {
            root.findViewById<LinearLayout>(R.id.endTimestampLayout).visibility= View.VISIBLE
            root.findViewById<TextView>(R.id.seasonEndTime).visibility= View.VISIBLE
            root.findViewById<TextView>(R.id.seasonEndTime).text = DateUtils.formatTimeLeft(model.endTimestamp!!)
        }
    }

    override fun data(): InfoPanelData {
        return model
    }

    override fun release() {
        super.release();
    }

    fun setLevel(level: String?) {
        this.level = level
    }

    fun setSeason(season: String?) {
        this.season = season
    }
}
