/*
 * Holds a receipt whose payload is stored as Base64 of its UTF-8 bytes, with the signature kept
 * unchanged.
 */
package com.torvarel.api.request

import android.util.Base64
import java.nio.charset.StandardCharsets

class Receipt(payload: String, signature: String) {

    var encodedReceipt: String = Base64
        .encodeToString(payload.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)

    var signature: String = signature

}
