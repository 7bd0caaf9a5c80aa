package fr.quabelia.ticketing.akamai

import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

/**
 * Client of the web sign-in service. Its settings come from the Remote Config key "signIn"
 * ({"authorizeUrl", "tokenUrl", "clientIdUrl", "clientId", "redirectUri"}), which the splash
 * screen has fetched and activated before the login screen opens. The sign-in page redirects to
 * monabo://login?code=..., which LoginActivity receives. Results are delivered on the main thread;
 * a failed request gives an error whose message is the service's "message" (or "error") field.
 */
object AkamaiLoginApi {

    private const val DEFAULT_REDIRECT_URI = "monabo://login"

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun settings(): JsonObject {
        val json = FirebaseRemoteConfig.getInstance().getString("signIn")
        return if (json.isBlank()) JsonObject() else JsonParser.parseString(json).asJsonObject
    }

    private fun setting(name: String): String {
        val value = settings().get(name)
        return if (value == null || value.isJsonNull) "" else value.asString
    }

    private fun redirectUri(): String = setting("redirectUri").ifEmpty { DEFAULT_REDIRECT_URI }

    /** The sign-in page, asking for an authorization code sent back to the app's redirect URI. */
    fun buildAuthorizeUrl(): String {
        val builder = Uri.parse(setting("authorizeUrl")).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", redirectUri())
        val clientId = setting("clientId")
        if (clientId.isNotEmpty()) builder.appendQueryParameter("client_id", clientId)
        return builder.build().toString()
    }

    /** Exchanges the authorization code for an access token. */
    fun requestToken(code: String, callback: (String?, Throwable?) -> Unit) {
        val body = FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("code", code)
            .add("redirect_uri", redirectUri())
        val clientId = setting("clientId")
        if (clientId.isNotEmpty()) body.add("client_id", clientId)
        val request = try {
            Request.Builder().url(setting("tokenUrl")).post(body.build()).build()
        } catch (e: IllegalArgumentException) {
            deliver(callback, null, e)
            return
        }
        send(request, callback) { it.get("access_token")?.takeUnless { t -> t.isJsonNull }?.asString }
    }

    /**
     * Reads the ticketing client id of the signed-in account. An account with no client fails
     * with the message "CLIENT_NOT_FOUND".
     */
    fun fetchClientId(token: String, callback: (Long?, Throwable?) -> Unit) {
        val request = try {
            Request.Builder().url(setting("clientIdUrl")).header("Authorization", "Bearer $token").get().build()
        } catch (e: IllegalArgumentException) {
            deliver(callback, null, e)
            return
        }
        send(request, callback) {
            it.get("clientId")?.takeUnless { id -> id.isJsonNull }?.asLong
                ?: throw IllegalStateException("CLIENT_NOT_FOUND")
        }
    }

    /** Runs the request; a failed call, an error status or an unreadable body give the error. */
    private fun <T> send(request: Request, callback: (T?, Throwable?) -> Unit, read: (JsonObject) -> T?) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(callback, null, e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val (ok, text) = response.use { it.isSuccessful to (it.body?.string() ?: "") }
                    if (!ok) throw IOException(errorMessage(text) ?: "HTTP ${response.code}")
                    deliver(callback, read(JsonParser.parseString(text).asJsonObject), null)
                } catch (e: Exception) {
                    deliver(callback, null, e)
                }
            }
        })
    }

    private fun errorMessage(text: String): String? = try {
        val json = JsonParser.parseString(text).asJsonObject
        (json.get("message") ?: json.get("error"))?.takeUnless { it.isJsonNull }?.asString
    } catch (e: Exception) {
        null
    }

    private fun <T> deliver(callback: (T?, Throwable?) -> Unit, value: T?, error: Throwable?) {
        mainHandler.post { callback(value, error) }
    }
}
