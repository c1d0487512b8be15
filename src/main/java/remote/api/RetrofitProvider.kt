/*
 * Builds the networking stack: a logging interceptor, an OkHttp client that runs an
 * AuthInterceptor and then that logger, and a Retrofit instance on the client that uses Gson for
 * conversion.
 */
package remote.api

import android.content.Context

import com.syvaza.android.remote.interceptor.AuthInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    fun createRetrofit(okHttpClient: OkHttpClient, url: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE logs nothing, so the interceptor is added but passes requests through
            // without logging.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    fun createOkHttpClient(
        interceptor: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        // Interceptors run in the order they are added, so the logger sees the request after
        // AuthInterceptor has handled it. The connect and read timeouts are 60 seconds each.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor(context))
            .addInterceptor(interceptor)
            .build()
    }
}
