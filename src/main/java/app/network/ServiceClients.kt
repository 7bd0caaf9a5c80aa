/*
 * Builds and caches one Retrofit instance per backend service type, each with its own OkHttp
 * client that adds the session's auth headers to every request. getServiceRetrofit is the entry
 * point. The first call for a type resolves that type's base URL from preferences and fixes it for
 * the life of the process; later calls return the cached instance. Headers are read from
 * AppSession at request time, so tokens set after an instance is built still apply.
 */
package app.network

import android.content.Context

import com.google.gson.Gson

import app.preferences.AppPreferences

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.mp.KoinPlatformTools
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceClients {

    /**
     * Each value's ordinal indexes retrofitCache, which is sized from values(), so adding a value
     * needs no other change here.
     */
    enum class ServiceType {
        AUTHENTICATION,
        SECONDARY_MARKET,
        CUSTOMER,
        CUSTOMER_V3,
        PAYMENT,
        SESSION,
        TICKET,
        TICKET_V2,
        SUBSCRIPTION,
        THIRD_PARTY,
        ORDER
    }

    // Une instance Retrofit par type de service
    private val retrofitCache = arrayOfNulls<Retrofit>(ServiceType.values().size)

    private fun createHttpClient(): OkHttpClient {
        val authInterceptor = Interceptor { chain -> intercept(chain) }
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(logging)
            .build()
    }

    /**
     * Headers are added only for non-null values; the identity token comes from the cache alone,
     * with no preference lookup.
     */
    private fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val token = AppSession.getToken()
        val identityToken = AppSession.getCachedIdentityToken()
        val requestBuilder = chain.request().newBuilder()
        token?.let { requestBuilder.addHeader("AuthToken", it) }
        identityToken?.let { requestBuilder.addHeader("x-identity-hash", it) }
        return chain.proceed(requestBuilder.build())
    }

    private fun buildServiceRetrofit(context: Context, serviceType: ServiceType): Retrofit {
        if (retrofitCache[serviceType.ordinal] == null) {
            // The URL is the shared API base followed by the per-service path stored for this
            // type.
            var baseUrl = AppSession.getApiBaseUrl(context)
            baseUrl += AppPreferences.INSTANCE.getApiBaseUrl(context, serviceType)
            // Retrofit rejects a base URL without a trailing slash, so one is appended when
            // missing.
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/"
            }
            // Koin must be started and hold a Gson definition before the first call for any type.
            val gson = KoinPlatformTools.defaultContext().get().get<Gson>()
            retrofitCache[serviceType.ordinal] = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        return retrofitCache[serviceType.ordinal]!!
    }

    fun getServiceRetrofit(context: Context, serviceType: ServiceType): Retrofit =
        buildServiceRetrofit(context, serviceType)
}
