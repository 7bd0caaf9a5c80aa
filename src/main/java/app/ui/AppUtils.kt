/*
 * Stateless UI helpers used across screens: price and currency formatting, QR bitmap generation,
 * keyboard hiding, and intents that open a calendar editor or a mail composer. Feedback starts at
 * sendFeedback, which records an analytics event and then either hands off to the listener from
 * AuthBroadcastManager or, when none is registered and AppSession holds a non-blank contact
 * address, builds a diagnostic e-mail through sendFeedbackEmail. The e-mail body and the currency
 * locale both read from AppSession, so those helpers need a Context.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.pm.PackageInfoCompat
import app.network.AppSession
import fr.quabelia.ticketing.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.EnumMap
import java.util.Locale

object AppUtils {

    /**
     * Addresses the mail through both the mailto URI and EXTRA_EMAIL; the body is the localized
     * prompt, blank lines for the user's text, then version, client id, OS release, model and
     * brand.
     */
    private fun sendFeedbackEmail(context: Context, recipientEmail: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:$recipientEmail"))

        var emailBody = context.getString(R.string.feedbackEmailBody) + "\n\n\n\n"
        // If the package lookup fails, the version line is left out and the rest of the body is
        // still built.
        try {
            val pm = context.packageManager
            val pkg = pm.getPackageInfo(context.packageName, 0)
            emailBody += context.getString(R.string.versionLabel) + " : " + pkg.versionName + " (" + PackageInfoCompat.getLongVersionCode(pkg) + ")\n"
        } catch (e: Exception) {}

        emailBody += context.getString(R.string.clientIdLabel) + " : " + AppSession.getClientId(context) + "\n"
        emailBody += context.getString(R.string.osLabel) + " : Android " + Build.VERSION.RELEASE + "\n"
        emailBody += context.getString(R.string.modelLabel) + " : " + Build.MODEL + "\n"
        emailBody += context.getString(R.string.brandLabel) + " : " + Build.BRAND + "\n"

        intent.putExtra(Intent.EXTRA_TEXT, emailBody)
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.subjectLabel))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
        // When no app handles the mailto intent, the exception is swallowed and nothing is shown
        // to the user.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {}
    }

    /**
     * Opens a calendar event editor prefilled with title, description and a non-all-day span;
     * start and end are epoch milliseconds passed through unchanged.
     */
    fun addCalendarEvent(context: Context, eventTitle: String, eventDescription: String, startMillis: Long, endMillis: Long) {
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra("title", eventTitle)
        intent.putExtra("description", eventDescription)
        intent.putExtra("beginTime", startMillis)
        intent.putExtra("endTime", endMillis)
        intent.putExtra("allDay", false)
        context.startActivity(intent)
    }

    fun formatFloatPrice(price: Float, includeCurrency: Boolean = true): String {
        var formatted: String
        // Whole values drop their decimals: 12.0 gives "12 €" while 12.5 gives "12.50 €";
        // String.format uses the default locale, so the decimal separator may be a comma.
        if (price - price.toInt() == 0f) {
            formatted = String.format("%d", price.toInt())
        } else {
            formatted = String.format("%.2f", price)
        }
        if (includeCurrency) {
            formatted += " \u20AC"
        }
        return formatted
    }

    fun formatBigDecimalPrice(price: BigDecimal, includeCurrency: Boolean): String {
        var formatted: String
        // After stripping trailing zeros, a non-positive scale means an integer value: 10.00
        // reaches scale 0 and prints "10", while 10.50 keeps scale 1 and prints "10.50".
        if (price.stripTrailingZeros().scale() <= 0) {
            formatted = String.format("%d", price.toLong())
        } else {
            formatted = String.format("%.2f", price)
        }
        if (includeCurrency) formatted += " \u20AC"
        return formatted
    }

    fun formatCurrency(context: Context, amount: Float, maxFractionDigits: Int?): String {
        // The locale is built from the session language alone, with no country, and the currency
        // is then forced to EUR; a null maxFractionDigits keeps the format's default digit count.
        val locale = Locale(AppSession.getLanguage(context))
        val format = NumberFormat.getCurrencyInstance(locale)
        if (maxFractionDigits != null) {
            format.maximumFractionDigits = maxFractionDigits
        }
        format.currency = Currency.getInstance("EUR")
        return format.format(amount)
    }

    /**
     * Returns null when encoding throws; the bitmap takes the matrix's own width and height rather
     * than dimension directly.
     */
    fun createQrCode(contentsToEncode: String, dimension: Int): Bitmap? {
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"

        val bitMatrix: BitMatrix
        try {
            bitMatrix = MultiFormatWriter().encode(contentsToEncode, BarcodeFormat.QR_CODE, dimension, dimension, hints)
        } catch (e: Exception) {
            return null
        }

        val width = bitMatrix.width
        val height = bitMatrix.height
        // Filled row-major with stride width, matching the stride passed to setPixels.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val row = y * width
            for (x in 0 until width) {
                pixels[row + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun sendFeedback(context: Context, longClick: Boolean = false) {
        AnalyticsTracker.INSTANCE.sendTrackEvent(context, "Feedback", null, false)
        val listener = AuthBroadcastManager.INSTANCE.getListener()
        if (listener != null) {
            listener.onLoginStateChanged(context, longClick)
        } else {
            // Without a registered handler, fall back to a feedback e-mail
            val email = AppSession.getContactEmail(context)
            if (email != null && !email.isBlank()) {
                sendFeedbackEmail(context, email)
            }
        }
    }
}
