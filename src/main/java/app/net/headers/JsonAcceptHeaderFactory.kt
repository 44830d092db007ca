/*
 * Provides a single header asking servers for JSON, in a new map on every call.
 */
package app.net.headers

class JsonAcceptHeaderFactory: ApiHeaderFactory {
    override fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        return headers
    }
}
