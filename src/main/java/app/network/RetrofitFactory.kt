/*
 * Lazily builds the shared Retrofit on ApiClient's HTTP client; Retrofit tries converters in the
 * order added, so scalars come first.
 */
package app.network

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitFactory {
    val instance: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://chartboost.com")
            .client(ApiClient.httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(ApiClient.converterFactory)
            .build()
    }
}
