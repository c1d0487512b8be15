// Stand-in for the Facebook SDK's exception (facebook-core, not usable here): a failed Facebook call.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
