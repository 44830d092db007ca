/*
 * Signals a BigDecimal that two decimal places cannot hold exactly.
 */
package com.torvarel.api

class MustSerializeBigDecimalToTwoDPException(message: String?) : Exception(message)
