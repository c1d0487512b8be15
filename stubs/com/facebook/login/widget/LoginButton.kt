// Stand-in for the Facebook SDK's log-in button (facebook-login, not usable here): a click starts
// the log-in through LoginManager from the fragment it was given (else the fragment whose view
// holds it, else its activity), and the result reaches the callback registered with a CallbackManager.
package com.facebook.login.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var fragment: Fragment? = null
    private var permissions: List<String> = emptyList()

    init {
        setOnClickListener { LoginManager.getInstance().logIn(fragment ?: hostFragment(), activity(), permissions) }
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setReadPermissions(permissions: List<String>) {
        this.permissions = permissions
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManager.Impl).registerCallback(LoginManager.LOG_IN_REQUEST_CODE) { resultCode, data ->
            LoginManager.getInstance().onActivityResult(resultCode, data, callback)
        }
    }

    private fun hostFragment(): Fragment? = try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: IllegalStateException) {
        null
    }

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
