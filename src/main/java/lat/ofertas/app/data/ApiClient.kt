/*
 * Builds one shared deals API client on first use. An OkHttp client with request logging and fixed
 * timeouts is handed to Retrofit, which parses JSON with Gson and implements OfertasApi.
 */
package lat.ofertas.app.data

import java.util.concurrent.TimeUnit
import lat.ofertas.app.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /** The system property `ofertas.baseUrl` points the app at another server, such as the stand-in. */
    private val BASE_URL = System.getProperty("ofertas.baseUrl") ?: "https://ofertas.example"

    val api: OfertasApi by lazy {
        val logging = HttpLoggingInterceptor().apply {
            // Only debug builds log requests; release builds log nothing.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.NONE
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OfertasApi::class.java)
    }
}
