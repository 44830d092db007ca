/*
 * Gives Gson a BigDecimal as a JSON string with exactly two decimal places, and refuses any value
 * that would need rounding.
 */
package com.torvarel.api

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.math.BigDecimal

class BigDecimalSerializer : JsonSerializer<Any> {
    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A source that is not a BigDecimal throws ClassCastException here, outside the try.
        val bd = src as BigDecimal
        return try {
            // setScale without a rounding mode throws if rounding would be needed
            val rounded:BigDecimal = bd.setScale( 2 );
            // With scale 2 this is plain notation, so 1.5 becomes "1.50", while 1.005 goes to the
            // catch.
            val decimalString:String  = rounded.toString();
            JsonPrimitive(decimalString)
        } catch (error: ArithmeticException) {
            throw MustSerializeBigDecimalToTwoDPException("Must serialize a BigDecimal to two decimal places")
        }

    }
}
