package app.preferences

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reads the API's dates, "yyyy-MM-dd'T'HH:mm:ss" in local time (the format IbanService sends),
 * into epoch milliseconds. Text after the seconds, such as a trailing 'Z', is ignored.
 */
object DateParser {

    private const val FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * A null or unreadable date gives 0, the value the models keep for "not parsed yet".
     */
    @JvmStatic
    fun parse(text: String?): Long {
        if (text.isNullOrBlank()) return 0L
        return try {
            // A new formatter per call: SimpleDateFormat is not thread-safe.
            SimpleDateFormat(FORMAT, Locale.US).parse(text)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}
