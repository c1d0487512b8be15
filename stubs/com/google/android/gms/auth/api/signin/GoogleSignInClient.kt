// Stand-in for Google Sign-In's client (play-services-auth, not served here): its sign-in intent
// names an action that no installed activity handles; no account is kept, so signing out has
// nothing to clear.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task

class GoogleSignInClient internal constructor(private val context: Context, val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms")

    fun signOut(): Task<Unit> = Task.of {}
}
