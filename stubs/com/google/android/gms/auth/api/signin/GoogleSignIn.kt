// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served here): a client
// whose sign-in intent no activity answers, and the reading of whatever answer comes back: an
// account carries its ID token and email in the extras EXTRA_ID_TOKEN and EXTRA_EMAIL; anything
// else is a cancelled sign-in.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object GoogleSignIn {
    const val EXTRA_ID_TOKEN = "idToken"
    const val EXTRA_EMAIL = "email"
    private const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> = Task.of {
        if (data?.hasExtra(EXTRA_ID_TOKEN) != true) throw ApiException(SIGN_IN_CANCELLED)
        GoogleSignInAccount(data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_EMAIL))
    }
}
