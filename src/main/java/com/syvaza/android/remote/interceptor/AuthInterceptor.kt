/*
 * An OkHttp interceptor that adds identity and bearer-token headers to each outgoing request and
 * inspects the response text for code 1004. On that code it builds a token-refresh request from a
 * Retrofit call, sends it down the same chain, stores the returned tokens in RemotePrefs, and
 * replays the original request once. A failed refresh clears both stored tokens and relaunches the
 * app's launch activity. When the first call throws one of the caught network exceptions, it
 * instead retries once, allowing cached data up to 30 days stale.
 */
package com.syvaza.android.remote.interceptor

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.cache.DeviceInfo
import app.cache.PersistPrefs
import app.cache.RemotePrefs
import com.syvaza.android.remote.request.common.RefreshTokenRequest
import com.syvaza.android.remote.response.common.RefreshTokenResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import remote.api.ApiService
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import config.ApiConfig

/**
 * This interceptor put all the Headers in every request
 * and refresh auth token
 */
class AuthInterceptor(val context: Context) : Interceptor {

    companion object {
        /**
         * Each caller passes a fresh builder, so the headers are added once per request. A null or
         * empty token adds no Authorization header, and the refresh request relies on that.
         */
        fun addAuthHeaders(builder: Request.Builder, context: Context, token: String?): Request.Builder {
            builder.addHeader("User-Agent", DeviceInfo.userAgent(context))
            val language = Locale.getDefault().language
            builder.addHeader("Client-Language",language)

            // A RemotePrefs value wins and is copied into PersistPrefs. Otherwise the PersistPrefs
            // copy is used, so the ID survives RemotePrefs being cleared.
            var installUUID: String? = RemotePrefs.getString(context, "install_uuid", null)
            if (TextUtils.isEmpty(installUUID)) {
                installUUID = PersistPrefs.getString(context, "install_uuid", null)
            } else {
                PersistPrefs.putString(context, "install_uuid", installUUID)
            }

            // This runs only when neither store has a value. The new random UUID is persisted so
            // later requests reuse it.
            if (TextUtils.isEmpty(installUUID)) {
                installUUID = UUID.randomUUID().toString()
                PersistPrefs.putString(context, "install_uuid", installUUID)

            }

            if (installUUID != null) {
                builder.addHeader("X-Install-UUID", installUUID)
            }

            if (!TextUtils.isEmpty(token))
                builder.addHeader("Authorization", "Bearer $token")

            return builder

        }
    }

    abstract class ServiceFactory {
        companion object {
            /**
             * Builds a new Retrofit instance on every call. The interceptor only takes the
             * resulting Call's request, so the client Retrofit creates here never sends it.
             */
            fun <S> createService(serviceClass: Class<S>?, context: Context): S {
                val baseUrl = ApiConfig.getBaseUrl()
                return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(serviceClass)
            }
        }
    }

    /**
     * The call is built but never executed. If no refresh token is stored, the non-null assertion
     * throws inside intercept's outer try, and the original body is returned.
     */
    fun requestTokenRefresh(): Call<*> {
        val service = ServiceFactory.createService(ApiService::class.java, context)
        return service.refreshTokenCall(RefreshTokenRequest(RemotePrefs.getString(context, "auth_jwt_refresh_token", null)!!))
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()


        val requestBuilder = original.newBuilder()
            .method(original.method, original.body)

        addAuthHeaders(requestBuilder, context, RemotePrefs.getString(context, "auth_jwt_token", null))
        val request = requestBuilder.build()

        // Only these three exceptions are swallowed, and they leave response null to trigger the
        // cached retry. Other IOExceptions propagate to the caller.
        var response: Response? = null
        try {
            response = chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        if (response != null) {
            // string() consumes the body. Both branches therefore rebuild the response from the
            // saved string and content type before returning it.
            val body = response.body!!
            val type = body.contentType()
            val bodyString = body.string()
            try {
                // This is a plain substring match on the raw text. For example, "code": 1004 with
                // a space does not match, and the response passes through unchanged.
                if (!bodyString.contains("\"code\":1004")) {
                    response = response.newBuilder()
                        .body(ResponseBody.create(type, bodyString))
                        .build()
                } else {

                    val builder = requestTokenRefresh()
                    // The refresh request is given the common headers with a null token, so no
                    // stale Authorization header is sent. It goes through chain.proceed rather
                    // than the Retrofit client.
                    var request2 = builder.request().newBuilder()
                    request2 = addAuthHeaders(request2, context, null)
                    val refreshRequest = request2.build()

                    try {
                        var refreshResponse = chain.proceed(refreshRequest)
                        val gson = Gson()
                        val userType = object : TypeToken<RefreshTokenResponse>() {
                        }.type
                        // A missing body or JSON that Gson cannot parse throws here. The inner
                        // catch logs it to Crashlytics, and response stays the first response.
                        val refreshResponseModel: RefreshTokenResponse = gson.fromJson(refreshResponse.body!!.string(), userType)
                        if (refreshResponseModel.hasError()) {
                            // Refresh failed: clear the stored tokens and restart the app
                            runBlocking {
                                withContext(Dispatchers.IO){
                                    RemotePrefs.putString(context, "auth_jwt_refresh_token", null)
                                    RemotePrefs.putString(context, "auth_jwt_token", null)

                                    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    context.startActivity(intent)
                                }
                            }
                        } else {

                            // The tokens are saved before the replay, so later requests pick up
                            // the new authentication token.
                            RemotePrefs.putString(context, "auth_jwt_refresh_token", refreshResponseModel.result!!.authenticationTokens.refresh)
                            val authentication = refreshResponseModel.result!!.authenticationTokens.authentication
                            RemotePrefs.putString(context, "auth_jwt_token", authentication)

                            // A fresh builder from the original request gets the headers once; any
                            // Authorization header is removed before the new bearer token is added
                            // once.
                            request2 = addAuthHeaders(original.newBuilder(), context, authentication)

                            request2 = request2.removeHeader("Authorization")
                            request2 = request2.addHeader("Authorization", "Bearer " + refreshResponseModel.result!!.authenticationTokens.authentication)

                            // The replayed response is returned without checking its body. A
                            // second 1004 therefore causes no further refresh.
                            response = chain.proceed(request2.build())

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(Throwable("REFRESH TOKEN EXCEPTION 1: " + e.localizedMessage))
                    }
                }
            } catch (e: Throwable) {
                // This is reached by throwables the inner catch does not take, such as an error
                // building the refresh request. The caller then gets the first response's content
                // re-wrapped.
                response = response!!.newBuilder()
                    .body(ResponseBody.create(type, bodyString))
                    .build()
                FirebaseCrashlytics.getInstance().recordException(Throwable("REFRESH TOKEN EXCEPTION 2: " + e.localizedMessage))
            }

        } else {
            // No response: retry allowing cached data up to 30 days old
            val cacheControl: CacheControl = CacheControl.Builder()
                    .maxStale(30, TimeUnit.DAYS)
                    .build()

            // The headers are added again with whatever token is currently stored, on a builder
            // made fresh from the original request.
            var requestBuilder = original.newBuilder()
            requestBuilder = addAuthHeaders(requestBuilder, context, RemotePrefs.getString(context, "auth_jwt_token", null))

            requestBuilder.removeHeader("Accept-Encoding")
            requestBuilder.removeHeader("Authentication")
            requestBuilder.cacheControl(cacheControl)

            // Exceptions from this single retry are not caught and reach the caller.
            return chain.proceed(requestBuilder.build())

        }

        // Response is non-null here, because the null case returned above.
        return response!!
    }
}
