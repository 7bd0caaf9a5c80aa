// Stand-in for small helpers of the Didomi consent SDK (io.didomi.sdk: n9_2, l9_2, b9_2, u7_2,
// u9_2, ye, l_2, the logo loader r0_2 and its result re), written from this app's calls, not taken
// from the real SDK.
package io.didomi.sdk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Html
import android.text.Spanned
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import java.util.concurrent.Executors

/** How a text is transformed. */
enum class n9_2 {
    NONE,
    UPPER_CASE
}

/** The introduction of the consent and device storage texts. */
object l9_2 {
    @JvmStatic
    fun a(configurationRepository: s1_2, languagesHelper: yb): String = languagesHelper.b(
        if (configurationRepository.t()) "data_processing_based_consent_and_legitimate_interest"
        else "data_processing_based_consent"
    )
}

/** HTML text. */
object b9_2 {
    @JvmStatic
    fun b(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}

/** A setting that may be unset counts as off. */
object u7_2 {
    @JvmStatic
    fun i(enabled: Boolean?): Boolean = enabled == true
}

/** Runs work off the main thread. */
object u9_2 {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun a(): u9_2 = this

    fun b(task: Runnable) {
        executor.execute(task)
    }
}

/** A QR code of a URL, size pixels square. */
object ye {
    @JvmStatic
    fun a(url: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (x in 0 until size) {
            for (y in 0 until size) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}

/** The SDK's string resources; having none of its own, the IAB tag uses a framework string. */
object l_2 {
    @JvmField
    val b = android.R.string.untitled
}

/** Loads a logo from its URL. */
open class r0_2 {
    class a_2(val url: String)

    open suspend fun b(request: a_2): re = withContext(Dispatchers.IO) {
        try {
            re(URL(request.url).openStream().use { BitmapFactory.decodeStream(it) })
        } catch (e: Exception) {
            re(null)
        }
    }
}

/** A loaded bitmap; failed (c) when there is none. */
class re(private val bitmap: Bitmap?) {
    fun b(): Bitmap? = bitmap
    fun c(): Boolean = bitmap == null
}
