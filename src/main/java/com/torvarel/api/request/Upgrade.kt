package com.torvarel.api.request

import json.JsonName

/**
 * The key is renamed to "package" because package is a Kotlin keyword and can't be a property
 * name.
 */
class Upgrade(@JsonName("package") val packageName: String) { }
