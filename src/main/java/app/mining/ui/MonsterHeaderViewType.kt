/*
 * Binds a header item for a Monster with a change-name button that calls
 * ChangeNameCallback.onChangeName. bind stores the root view so setMonsterName can later write the
 * monster's name into it; bind itself sets no name text. Equality and hash cover the model and the
 * callback.
 */
package app.mining.ui

import adapter.ViewType
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster

class MonsterHeaderViewType(
    private val model: Monster,
    private val callback: ChangeNameCallback
) : ViewType {
    private var rootView: View? = null
    override fun getLayoutId(): Int = 2131558721

    interface ChangeNameCallback {
        fun onChangeName()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonsterHeaderViewType) return false

        if (model != other.model) return false
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + callback.hashCode()
        return result
    }

    override fun bind(root: View) {
        rootView = root

        root.findViewById<LinearLayout>(R.id.changeNameBtn).addPressScaleEffect()
        root.findViewById<LinearLayout>(R.id.changeNameBtn).setOnClickListener {
            callback.onChangeName()
        }
    }

    fun setMonsterName(name: String) {
        // Before bind, rootView is null and the name is dropped, since nothing stores it.
        rootView?.findViewById<TextView>(R.id.monsterName)?.text = name
    }

    override fun data(): Monster = model

    override fun toString(): String {
        return "MonsterHeaderViewType(model=$model, callback=$callback)"
    }
}
