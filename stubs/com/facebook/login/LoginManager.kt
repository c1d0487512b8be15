// Stand-in for the Facebook SDK's log-in manager (com.facebook.android:facebook-login; it needs the
// Facebook app and Facebook's servers, not here): log-in is an activity started for its result,
// which no installed activity answers; an answer carries the granted token in EXTRA_ACCESS_TOKEN.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {

    fun logIn(fragment: Fragment?, activity: Activity?, permissions: Collection<String>) {
        // Log-in goes only to the Facebook app's proxy activity here. The SDK falls back to a
        // browser log-in when that app is missing; here startActivityForResult throws
        // ActivityNotFoundException instead.
        val intent = Intent(LOG_IN_ACTION).setPackage(FACEBOOK_PACKAGE)
            .putExtra(EXTRA_PERMISSIONS, ArrayList(permissions))
        if (fragment != null) {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, LOG_IN_REQUEST_CODE)
        } else {
            @Suppress("DEPRECATION")
            activity?.startActivityForResult(intent, LOG_IN_REQUEST_CODE)
        }
    }

    fun onActivityResult(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>) {
        val token = data?.getStringExtra(EXTRA_ACCESS_TOKEN)
        when {
            resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
            resultCode == Activity.RESULT_OK && token != null -> {
                AccessToken.currentAccessToken = AccessToken(token)
                callback.onSuccess(LoginResult(AccessToken.currentAccessToken!!))
            }
            else -> callback.onError(FacebookException("Log in attempt failed"))
        }
    }

    fun logOut() {
        AccessToken.currentAccessToken = null
    }

    companion object {
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val EXTRA_PERMISSIONS = "permissions"
        private const val LOG_IN_ACTION = "com.facebook.katana.ProxyAuth"
        private const val FACEBOOK_PACKAGE = "com.facebook.katana"
        const val LOG_IN_REQUEST_CODE = 0xface

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
