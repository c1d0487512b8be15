/*
 * Formats the current time as text. formatNow passes a fresh Calendar and timePattern to
 * formatCalendar, which gives for example 14:05:09.123 in the default locale. isoTimestamp applies
 * a fixed ISO-style pattern with the zone offset, using the English locale.
 */
package app.cache

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class TimestampFormat {
  companion object Formatters {
    val timePattern = "HH:mm:ss.SSS"

    fun formatCalendar(calendar: Calendar, patern: String): String {
      // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
      // calls. The MEDIUM styles are discarded once applyPattern runs.
      val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault()) as SimpleDateFormat
      val date = calendar.time

      formatter.applyPattern(patern)
      return formatter.format(date)
    }

    fun isoTimestamp(): String {
      val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat

      formatter.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
      return formatter.format(Calendar.getInstance().time)
    }

    fun formatNow(): String {
      val calendar = Calendar.getInstance()
      return formatCalendar(calendar, timePattern)
    }
  }
}
