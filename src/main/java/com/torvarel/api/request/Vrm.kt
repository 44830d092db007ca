/*
 * Request body carrying a single vrm string as its only field.
 */
package com.torvarel.api.request

class Vrm(val vrm: String) { }
