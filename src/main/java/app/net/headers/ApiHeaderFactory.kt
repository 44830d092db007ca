/*
 * Supplies HTTP header name-value pairs for outgoing API requests.
 */
package app.net.headers

interface ApiHeaderFactory {
    fun getHeaders(): Map<String, String>
}
