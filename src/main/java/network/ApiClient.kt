package network

import com.normedor.jcs.network.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The one HTTP client of the app. NormedorApp sets [okHttpClient] and [retrofit] at start;
 * callers reach the API through [api] or one of the accessors below, which return the same
 * service.
 */
object ApiClient {

    lateinit var okHttpClient: OkHttpClient

    lateinit var retrofit: Retrofit

    private var created: Pair<Retrofit, ApiService>? = null

    /** The service of the current [retrofit], created once per Retrofit instance. */
    val api: ApiService
        get() = created?.takeIf { it.first === retrofit }?.second
            ?: retrofit.create(ApiService::class.java).also { created = retrofit to it }

    fun apiService(): ApiService = api

    fun service(): ApiService = api

    fun getInstance(): ApiService = api

    fun getService(): ApiService = api

    fun getApiService(): ApiService = api
}
