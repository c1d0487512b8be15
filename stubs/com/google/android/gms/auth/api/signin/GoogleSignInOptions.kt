// Stand-in for Google Sign-In's options (play-services-auth, not served here): keeps what was asked for.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(val idTokenClientId: String?, val email: Boolean) {
    class Builder(base: GoogleSignInOptions) {
        private var clientId = base.idTokenClientId
        private var email = base.email

        fun requestIdToken(serverClientId: String) = apply { clientId = serverClientId }
        fun requestEmail() = apply { email = true }
        fun build() = GoogleSignInOptions(clientId, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}
