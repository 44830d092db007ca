/*
 * Formats dates for display in the UK locale. ISO-8601 instant strings or Date objects become
 * day-month-year text, month names or relative "time ago" phrases through PrettyTime. Null input
 * gives "Not available". The String-based methods need API 26 java.time and return an empty string
 * on older devices.
 */
package com.torvarel.api.model

import android.os.Build
import org.ocpsoft.prettytime.Duration
import app.time.pretty.PrettyTime
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtil {
    companion object{


        fun toDayMonthYearTimeString(utc: String?): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // H is an unpadded 24-hour hour, so nine in the morning prints as 9:05 in the
                // device's own zone.
                val formatter = DateTimeFormatter.ofPattern("dd MMM yy, H:mm").withLocale(Locale.UK)
                    .withZone(ZoneId.systemDefault())
                if (utc != null) {
                   // Instant.parse needs an ISO-8601 UTC form such as one ending in Z; any other
                   // text throws DateTimeParseException to the caller.
                   return formatter.format(Instant.parse(utc))
                };


                return "Not available"
            }
            return ""
        }

        fun toDayMonthYearString(date: Date?): String {
            val locale = Locale.UK
            val dateFormat :SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", locale)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and above take the day in UTC, but older devices use the local zone, so
                // one Date can show different days near midnight.
                dateFormat.timeZone = TimeZone.getTimeZone(ZoneId.of("UTC"))
            }
            else{
                dateFormat.timeZone = TimeZone.getDefault()
            }

            if (date != null) {
               return dateFormat.format(date)
            };
            return "Not available"
        }




        fun toMonthString( date: java.util.Date?): String
        {
            val dateFormat :SimpleDateFormat = SimpleDateFormat("MMM", Locale.UK)
            dateFormat.timeZone = TimeZone.getDefault()

            if (date != null) {
                return dateFormat.format(date)
            };
            return "Not available"
        }


        fun timeAgoDisplay(previousDate: java.util.Date?): String{
            val p :PrettyTime = PrettyTime(Locale.UK)
            if (previousDate != null) {


                // PrettyTime measures from now, so a past Date yields a phrase such as "3 days
                // ago".
                var d :Duration? = p.approximateDuration(previousDate)


                    return p.format(d)
            };


            return "Not available";

        }

        fun timeAgoDisplay(previousDate: String?): String{
            val p :PrettyTime = PrettyTime(Locale.UK)
            if (previousDate != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var instance:Instant = Instant.parse(previousDate)

                    // Once the instant is turned into a Date, this follows the same path as the
                    // Date overload.
                    var    d :Duration? = p.approximateDuration(Date.from(instance))


                    return p.format(d)
                }
                return ""
            };


            return "Not available";

        }


    }


}
