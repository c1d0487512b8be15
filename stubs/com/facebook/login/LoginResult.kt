// Stand-in for the Facebook SDK's log-in result (facebook-login, not usable here): the token granted.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
