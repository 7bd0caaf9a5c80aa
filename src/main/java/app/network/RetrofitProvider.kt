package app.network

import android.content.Context

import com.google.gson.Gson

import java.nio.charset.Charset

import app.preferences.AppPreferences

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.koin.mp.KoinPlatformTools
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds one Retrofit instance, built on the first call and reused for the rest of the process.
 */
object RetrofitProvider {

    private var retrofit: Retrofit? = null


    /**
     * Every request, whatever its original method, leaves this client as a POST with an
     * application/json body.
     */
    private fun createHttpClient(): OkHttpClient {//Create an http client(okhttp3), this http client resends every request body as JSON.

        // Rewrite the body of all requests
        val authInterceptor = Interceptor { chain ->
            // Intercept requests
            intercept(chain)
        }


        // Level NONE means this interceptor logs nothing, request bodies included.
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        // Return a client with the body interceptor and the logging interceptor
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(logging)
            .build()
    }

    /**
     * Intercept requests to resend their body as JSON
     *
     * @param chain the interceptor chain of the api call
     * @return the response to the modified request
     */
    private fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // Get the request
        val response = chain.request()
        // Create a new Builder
        val builder = response.newBuilder()
        // Get requestBody
        val bodyHTTP: RequestBody? = response.body

        // Get body string
        var bodyHTTPString: String? = null
        // A missing body is sent as an empty string, so the rewritten request still carries a
        // zero-length JSON body.
        if (bodyHTTP != null)
            bodyHTTPString = bodyToString(bodyHTTP)

        if (bodyHTTPString == null)
            bodyHTTPString = ""


        // Set a new JSON body with the same content
        builder.post(
            bodyHTTPString.toByteArray(Charset.defaultCharset())
                .toRequestBody("application/json".toMediaType())
        )

        // Proceed with the modified request
        return chain.proceed(builder.build())
    }

    /**
     * Encode the request body in string
     *
     * @param request the body of the API call request
     * @return the string of the request body
     */
    fun bodyToString(request: RequestBody?): String {
        // A null body gives "" rather than an exception.
        if (request == null) return ""
        val buffer = Buffer()
        // This copies the body bytes into memory, and readUtf8 decodes them as UTF-8.
        request.writeTo(buffer)
        return buffer.readUtf8()
    }

    private fun buildRetrofit(context: Context): Retrofit {

        // The base URL is read only here, so a later change to that preference has no effect once
        // the instance exists.
        if (retrofit == null) {
            val baseUrl = AppPreferences.INSTANCE.getSeasonTicketDematerialisationBaseUrl(context)

            // This needs Koin to be started with a Gson binding before the first call.
            val gson =
                KoinPlatformTools.defaultContext().get().get<Gson>()

            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        // Never null here, since the branch above assigns it.
        return retrofit!!
    }

    /**
     * The context is used only by the first call; later calls return the cached instance.
     */
    fun getRetrofit(context: Context): Retrofit = buildRetrofit(context)
}
