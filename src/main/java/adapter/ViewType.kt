package adapter

import android.view.View

/**
 * One row of a list: the layout it is shown with, the data that layout binds, and the code that
 * fills a view of that layout. release() is called when the row leaves the screen or the list.
 */
interface ViewType {

    fun getLayoutId(): Int

    fun data(): Any?

    fun bind(root: View)

    fun release() {}
}
