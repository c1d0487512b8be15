// Stand-in for the Facebook SDK's access token (facebook-core, not usable here): the token a
// log-in returns, which the app sends to its server; the current one is kept until log-out.
package com.facebook

class AccessToken(val token: String) {
    companion object {
        @JvmStatic
        var currentAccessToken: AccessToken? = null
    }
}
