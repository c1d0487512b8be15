package config

/**
 * Where the game's server is. The address is read from one setting, the system property
 * "arc8.server.url" (for example http://127.0.0.1:8080/); it is read on every use, so a test or
 * the start command may point it at a server started just before.
 */
class ApiConfig private constructor(val url: String) {

    companion object {
        const val SERVER_URL_PROPERTY = "arc8.server.url"
        private const val LOCAL_SERVER_URL = "http://127.0.0.1:8080/"

        val instance: ApiConfig
            get() = ApiConfig(System.getProperty(SERVER_URL_PROPERTY, LOCAL_SERVER_URL)!!)

        /**
         * Retrofit's base URL: it must end in "/".
         */
        fun getBaseUrl(): String = instance.url
    }
}
