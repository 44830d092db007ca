/*
 * Request body whose package name Gson serializes under the JSON key "package".
 */
package com.torvarel.api.request

import com.google.gson.annotations.SerializedName

class Upgrade(@SerializedName("package") val packageName: String) { }
