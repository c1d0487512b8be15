/*
 * Inflates the toolbar layout into this app bar. setup then sets the title, installs the toolbar
 * as the activity's support action bar, and sends taps on the navigation icon to the activity's
 * back handling.
 */
package com.syvaza.arc8.android.app.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.syvaza.arc8.android.app.R
import com.google.android.material.appbar.AppBarLayout

class ActionBar(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.actionbar, this, true)
    }

    /**
     * activity must be a non-null AppCompatActivity, or the cast throws.
     */
    fun setup(activity: Activity?, titleText: String) {
        findViewById<TextView>(R.id.title).text = titleText
        (activity as AppCompatActivity).setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { v ->
            onNavigationClick(activity, v)
        }
    }

    private fun onNavigationClick(activity: Activity, view: View) {
        (activity as AppCompatActivity).onBackPressed()
    }
}
