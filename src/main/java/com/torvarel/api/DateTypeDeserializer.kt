/*
 * Turns a JSON string in FORMAT into a Date read as UTC, and reports a string that does not match
 * as a JsonParseException.
 */
package com.torvarel.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the server's dates, written in UTC as yyyy-MM-dd'T'HH:mm:ss.
 */
class DateTypeDeserializer : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        // A new formatter is made on each call, because SimpleDateFormat keeps parse state and
        // must not be shared between threads.
        val format = SimpleDateFormat(FORMAT, Locale.UK)
        format.timeZone = TimeZone.getTimeZone("UTC")
        try {
            // parse(String) reads from the start and may ignore trailing text, such as a fraction
            // after the seconds.
            return format.parse(json.asString)!!
        } catch (exception: ParseException) {
            throw JsonParseException(exception)
        }
    }

    companion object {
        const val FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
