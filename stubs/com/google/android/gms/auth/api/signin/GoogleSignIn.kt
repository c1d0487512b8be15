// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served here): a client
// whose sign-in intent no activity answers, so no account is ever signed in.
package com.google.android.gms.auth.api.signin

import android.content.Context

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context, options)
}
