package app.image

import android.app.AlarmManager
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date helpers for the ISO form "yyyy-MM-dd'T'HH:mm:ssZZZZZ". Each method builds its own
 * SimpleDateFormat because that class keeps mutable state and must not be shared between threads.
 */
object DateUtils {

    /** Current "now" used by the app, shifted back by the clock offset. */
    fun getCurrentDate(): Date {
        val d = Date()
        // The offset is 0, so this equals the device clock.
        d.time = d.time - getClockOffset()
        return d
    }

    /** Same as getCurrentDate().time (milliseconds). */
    fun getCurrentTimeMillis(): Long {
        val d = Date()
        d.time = d.time - getClockOffset()
        return d.time
    }

    /** Offset subtracted from the device clock; always zero. */
    private fun getClockOffset(): Long {
        return 0L
    }

    /**
     * Parse ISO-like string "yyyy-MM-dd'T'HH:mm:ssZZZZZ" with a UTC formatter.
     * Returns epoch millis, or 0 if the parser yields no date. Parse errors are thrown.
     */
    fun parseTimestampMillis(timestamp: String): Long {
        val dfSrc = DateFormat.getDateTimeInstance() as java.text.SimpleDateFormat
        dfSrc.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        dfSrc.timeZone = TimeZone.getTimeZone("UTC")
        // Bad input throws a ParseException to the caller. It is not turned into 0.
        val d = dfSrc.parse(timestamp)
        return d?.time ?: 0L
    }

    /**
     * Difference (end - now) in millis. Both the timestamp and the current time
     * are parsed as "yyyy-MM-dd'T'HH:mm:ssZZZZZ" with a UTC formatter. On error returns 0.
     */
    fun getDifferenceFromNow(timestamp: String?): Long {
        val dfSrc = DateFormat.getDateTimeInstance() as java.text.SimpleDateFormat
        dfSrc.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        val srcFormat = DateFormat.getDateTimeInstance() as java.text.SimpleDateFormat
        // This pattern includes the offset, so the timestamp's own zone is honored.
        srcFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        srcFormat.timeZone = TimeZone.getTimeZone("UTC")

        var difference: Long = 0
        try {
            // Formatting "now" and parsing it back drops the milliseconds. For example,
            // 12:00:00.750 becomes 12:00:00.000, so both sides are whole seconds.
            val nowFormatted = srcFormat.format(getCurrentDate())
            val nowDate = srcFormat.parse(nowFormatted)
            // A null timestamp throws inside parse. It is caught below, like any parse error, and
            // the result is 0.
            val endDate = srcFormat.parse(timestamp)
            // The result is positive when the timestamp is in the future.
            difference = endDate.time - nowDate.time
        } catch (e: Exception) {}
        return difference
    }

    /**
     * Human-readable remaining time: "Xd Yh", "Xh Ym", "Ym" or "<1m".
     * Uses getRemainingMillis().
     */
    fun formatTimeLeft(endTimestamp: String): String {
        val sb = StringBuilder()
        val diff = getRemainingMillis(endTimestamp)
        // Only a strictly negative difference counts as ended. A difference of 0, which is also
        // what a parse failure gives, falls through to "<1m".
        if (diff < 0) {
            return App.appContext.getString(R.string.text_ended)
        }
        // Example: 90,061,000 ms gives 1 day, with 3,661,000 left. That is 1 hour, with 61,000
        // left, which is 1 minute. The output is "1d 1h", because minutes are dropped when days >
        // 0.
        val days = diff / AlarmManager.INTERVAL_DAY
        val remainder = diff - AlarmManager.INTERVAL_DAY * days

        val hours = remainder / AlarmManager.INTERVAL_HOUR
        val remainder2 = remainder - AlarmManager.INTERVAL_HOUR * hours

        val minutes = remainder2 / 60000L

        if (days > 0) {
            sb.append(days).append("d ").append(hours).append("h")
        } else if (hours > 0) {
            sb.append(hours).append("h ").append(minutes).append("m")
        } else if (minutes > 0) {
            sb.append(minutes).append("m")
        } else {
            sb.append("<1m")
        }

        return sb.toString()
    }

    /** SimpleDateFormat-based formatTimeHourMinute ("d MMM · h:mm") for ISO "yyyy-MM-dd'T'HH:mm:ssZZZZZ". */
    fun formatTimeHourMinute(time: String): String {
        val cal = Calendar.getInstance()
        val df = DateFormat.getDateTimeInstance() as java.text.SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        // The offset inside the string fixes the instant. The output uses the device time zone and
        // default locale. Bad input throws.
        cal.time = df.parse(time)
        // "h" is the 12-hour clock with no AM/PM marker.
        return formatDate(cal, "d MMM · h:mm")
    }

    /** SimpleDateFormat-based formatMonthDayHour ("MMM dd, ha") for ISO "yyyy-MM-dd'T'HH:mm:ssZZZZZ". */
    fun formatMonthDayHour(time: String): String {
        val cal = parseToCalendar(time)
        // "ha" gives, for example, "3PM".
        return formatDate(cal, "MMM dd, ha")
    }

    /** SimpleDateFormat-based formatDateTime for pattern "dd MMM" for ISO string "yyyy-MM-dd'T'HH:mm:ssZZZZZ". */
    fun formatDayMonth(time: String): String {
        // Parse in the device timezone; on error return ""
        val cal = Calendar.getInstance()
        // ENGLISH is used for parsing so the input digits and symbols are not localized. The
        // output still uses the default locale.
        val src = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
        try {
            cal.time = src.parse(time)
        } catch (e: Exception) {
            return ""
        }
        return formatDate(cal, "dd MMM")
    }

    /** formatDate with SimpleDateFormat; uses Locale.getDefault() and medium/medium style. */
    fun formatDate(calendar: Calendar, pattern: String): String {
        // applyPattern replaces the MEDIUM styles entirely, so only the locale from this call has
        // any effect.
        val sdf = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault()) as SimpleDateFormat
        sdf.applyPattern(pattern)
        return sdf.format(calendar.time)
    }

    /** formatDateMonthDay ("MMM dd") for ISO string "yyyy-MM-dd'T'HH:mm:ssZZZZZ". */
    fun formatDateMonthDay(time: String): String {
        val cal = Calendar.getInstance()
        val src = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
        try {
            cal.time = src.parse(time)
        } catch (e: Exception) {
            return ""
        }
        return formatDate(cal, "MMM dd")
    }

    /** formatToday ("dd MMM yyyy"). */
    fun formatToday(): String = formatDate(Calendar.getInstance(), "dd MMM yyyy")

    /** getIsoTimestampNow (ENGLISH). */
    fun getIsoTimestampNow(): String {
        // ENGLISH keeps ASCII digits. The offset written is the device time zone's offset.
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        return format.format(Calendar.getInstance().time)
    }

    /** Milliseconds difference (A - B) between two ISO strings parsed with a UTC formatter. On error returns 0. */
    fun getTimeDifference(timestampA: String?, timestampB: String?): Long {
        val dfA = DateFormat.getDateTimeInstance() as SimpleDateFormat
        dfA.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        val dfB = DateFormat.getDateTimeInstance() as SimpleDateFormat
        dfB.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        dfB.timeZone = TimeZone.getTimeZone("UTC")

        return try {
            // Both strings carry their own offset, so the formatter's UTC zone does not change the
            // result. Null or malformed input returns 0, the same as equal times.
            val dateA = dfB.parse(timestampA)
            val dateB = dfB.parse(timestampB)
            dateA.time - dateB.time
        } catch (e: Exception) {
            0L
        }
    }

    /** parseToCalendar ('yyyy-MM-dd'T'HH:mm:ssZZZZZ'). */
    fun parseToCalendar(time: String): Calendar {
        val cal = Calendar.getInstance()
        val df = DateFormat.getDateTimeInstance() as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        // This throws on bad input. The Calendar keeps the device time zone.
        cal.time = df.parse(time)
        return cal
    }

    /** Millis until timestamp using SimpleDateFormat and current 'now'. */
    fun getRemainingMillis(timestamp: String?): Long {
        val dfSrc = DateFormat.getDateTimeInstance() as SimpleDateFormat
        dfSrc.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        val srcFormat = DateFormat.getDateTimeInstance() as SimpleDateFormat
        // This pattern includes the offset, so the timestamp's own zone is honored.
        srcFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        srcFormat.timeZone = TimeZone.getTimeZone("UTC")
        var difference: Long = 0
        try {
            val nowFormatted = srcFormat.format(getCurrentDate())
            val nowDate = srcFormat.parse(nowFormatted)
            // A null or unparseable timestamp leaves the difference at 0, which formatTimeLeft
            // shows as "<1m".
            val endDate = srcFormat.parse(timestamp)
            difference = endDate.time - nowDate.time
        } catch (e: Exception) {
            // ignore
        }
        return difference
    }
}
