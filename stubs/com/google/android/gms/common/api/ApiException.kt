// Stand-in for play-services-base's ApiException (Google's Maven only, not reached here): the failure
// a Google Play services call ends in, with its status code.
package com.google.android.gms.common.api

class ApiException(val statusCode: Int) : Exception("$statusCode")
