/*
 * Builds the single Retrofit instance and creates the API interfaces from it.
 */
package setup

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The backend's API services. The base URL is the environment chosen when the graph is built; a
 * change of environment takes effect once the app restarts.
 */
class SetupModule {
    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so one is added: a base
     * ending in "v1" becomes "v1/", and relative paths resolve under it.
     */
    fun provideRetrofit(baseUrl: String, client: OkHttpClient, converterFactory: Converter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(converterFactory)
            .build()

    fun <T> provideApi(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)
}
