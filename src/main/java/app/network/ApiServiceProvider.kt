/*
 * Lazily creates one ApiService from ApiClient's Retrofit on first access.
 */
package app.network

object ApiServiceProvider {
    val instance: ApiService by lazy {
        ApiClient.retrofit.create(ApiService::class.java)
    }
}
