/*
 * Builds a 1 dp wide, full-height white line for a LinearLayout, with 8 dp of margin on each side;
 * the dp sizes are turned into pixels for the current display when the view is constructed.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.syvaza.arc8.android.app.R

/**
 * The thin vertical line set between the tokens of a reward row.
 */
class SeparatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        layoutParams = LinearLayout.LayoutParams(AppUtils.dpToPx(1, context), LinearLayout.LayoutParams.MATCH_PARENT).also {
            it.marginStart = AppUtils.dpToPx(8, context)
            it.marginEnd = AppUtils.dpToPx(8, context)
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }
}
