/*
 * Inflates the given layout through data binding, keeps the binding in vb and installs the
 * binding's root view as the activity content.
 */
package com.syvaza.arc8.android.app.base

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDataBindingActivity : BaseActivity() {
    lateinit var vb: ViewDataBinding

    override fun setContentView(@LayoutRes layoutResID: Int) {
         vb = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        super.setContentView(vb.root)

    }
}
