package com.syvaza.arc8.android.app.extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Tells the user that a request failed, with the server's or the screen's message. */
fun Fragment.showError(message: String?) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
}
