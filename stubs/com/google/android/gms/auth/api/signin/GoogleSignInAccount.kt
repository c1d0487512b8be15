// Stand-in for Google Sign-In's account (play-services-auth, not served here): the signed-in user's
// ID token, which the app sends to its server.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(val idToken: String?, val email: String?)
