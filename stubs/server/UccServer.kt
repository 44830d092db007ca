// Replacement for the app's own server, which cannot be had: a small HTTP server on 127.0.0.1
// answering exactly the endpoints of api.UccApi. Users are keyed by their bearer token and their
// reports and credits live in memory; each report is built from a vehicle of vehicles.json.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID

class UccServer(port: Int = 0) {

    private class Account {
        val credits = mutableMapOf(BASIC to 0, COMPLETE to 0)
        val reports = LinkedHashMap<String, StoredReport>()
    }

    private class StoredReport(val id: String, val vehicle: JsonObject, val created: Instant) {
        var product = FREE
    }

    private val gson = Gson()
    private val data = JsonParser.parseReader(
        UccServer::class.java.getResourceAsStream("vehicles.json")!!.reader()
    ).asJsonObject
    private val accounts = HashMap<String, Account>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = http.address.port

    fun start() = apply {
        http.createContext("/") { exchange ->
            try {
                respond(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun respond(exchange: HttpExchange) {
        val (code, body) = try {
            answer(exchange)
        } catch (e: RuntimeException) {
            400 to null
        }
        val bytes = body?.let { gson.toJson(it).toByteArray() }
        if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun answer(exchange: HttpExchange): Pair<Int, JsonElement?> {
        val headers = exchange.requestHeaders
        if (headers["Accept"]?.any { "application/json" in it } != true) return 406 to null
        val token = headers.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }
            ?: return 401 to null
        val account = accounts.getOrPut(token.removePrefix("Bearer ")) { Account() }
        val path = exchange.requestURI.path
        val report = account.reports[path.split('/').getOrElse(2) { "" }]
        val body by lazy { JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject }
        return when (exchange.requestMethod + " " + path.replace(Regex("^/reports/[^/]+"), "/reports/{id}")) {
            "POST /reports" -> search(account, body["vrm"].asString.uppercase().replace(" ", ""))
            "GET /reports" -> if (account.reports.isEmpty()) 204 to null else 200 to rows(account)
            "GET /reports/{id}" -> if (report == null) 404 to null else 200 to report(account, report)
            "DELETE /reports/{id}" -> if (report == null) 404 to null else {
                account.reports.remove(report.id)
                204 to null
            }
            "POST /reports/{id}/upgrade" -> if (report == null) 404 to null else upgrade(account, report, body)
            "POST /receipts", "POST /receipts/verify" -> receipt(account, body)
            else -> 404 to null
        }
    }

    /**
     * A registration not in the data file is answered with a report that carries only a status.
     */
    private fun search(account: Account, vrm: String): Pair<Int, JsonElement?> {
        val vehicle = data["vehicles"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["vrm"].asString == vrm }
            ?: return 200 to JsonObject().apply {
                addProperty("vrm", vrm)
                addProperty("status", "404")
            }
        val stored = StoredReport(UUID.randomUUID().toString(), vehicle, Instant.now().truncatedTo(ChronoUnit.SECONDS))
        account.reports[stored.id] = stored
        return 200 to report(account, stored)
    }

    private fun rows(account: Account) = JsonArray().apply {
        account.reports.values.reversed().forEach {
            add(JsonObject().apply {
                addProperty("reportId", it.id)
                for (key in listOf("vrm", "make", "model")) add(key, it.vehicle[key])
                addProperty("productName", it.product)
                addProperty("date", it.created.toString())
            })
        }
    }

    /**
     * A free report has no smmt or vdiFull; "basic" adds smmt, "complete" smmt and vdiFull.
     */
    private fun report(account: Account, stored: StoredReport) = JsonObject().apply {
        val vehicle = stored.vehicle
        val vrm = vehicle["vrm"].asString
        val make = vehicle["make"].asString
        val model = vehicle["model"].asString
        addProperty("reportId", stored.id)
        addProperty("purchase", stored.product != FREE)
        addProperty("product", stored.product)
        addProperty("vrm", vrm)
        addProperty("make", make)
        addProperty("model", model)
        add("mot", section("mot", vehicle).apply {
            addProperty("registration", vrm)
            addProperty("make", make)
            addProperty("model", model)
        })
        add("ves", section("ves", vehicle).apply {
            addProperty("registrationNumber", vrm)
            addProperty("make", make)
        })
        add("tax", section("tax", vehicle))
        if (stored.product != FREE) add("smmt", section("smmt", vehicle))
        if (stored.product == COMPLETE) add("vdiFull", section("vdiFull", vehicle).apply {
            addProperty("Vrm", vrm)
            addProperty("Make", make)
            addProperty("Model", model)
        })
        add("user", JsonObject().apply {
            addProperty("hasCredits", account.credits.values.any { it > 0 })
            addProperty("basicCreditCount", account.credits[BASIC])
            addProperty("completeCreditCount", account.credits[COMPLETE])
        })
    }

    /**
     * The vehicle's own values laid over the defaults of the data file.
     */
    private fun section(name: String, vehicle: JsonObject) =
        merged(data["defaults"].asJsonObject[name], vehicle[name]) as JsonObject

    private fun merged(defaults: JsonElement?, own: JsonElement?): JsonElement? =
        if (defaults is JsonObject && own is JsonObject) {
            defaults.deepCopy().apply { own.entrySet().forEach { (key, value) -> add(key, merged(get(key), value)) } }
        } else {
            (own ?: defaults)?.deepCopy()
        }

    /**
     * Spends a credit of the asked product, else 402 Payment Required.
     */
    private fun upgrade(account: Account, stored: StoredReport, body: JsonObject): Pair<Int, JsonElement?> {
        val product = body["package"].asString.let { PRODUCTS[it] ?: it }
        val credits = account.credits[product] ?: return 400 to null
        if (credits == 0) return 402 to null
        account.credits[product] = credits - 1
        stored.product = product
        return 200 to report(account, stored)
    }

    /**
     * The receipt carries the purchase's JSON in Base64; a purchased one (purchaseState 1) grants
     * a credit of each of its products. Any other state is not paid: 402.
     */
    private fun receipt(account: Account, body: JsonObject): Pair<Int, JsonElement?> {
        val purchase = JsonParser.parseString(
            String(Base64.getMimeDecoder().decode(body["encodedReceipt"].asString))
        ).asJsonObject
        if (purchase["purchaseState"]?.asInt != PURCHASED) return 402 to null
        val productIds = purchase["productIds"]?.asJsonArray?.map { it.asString }
            ?: listOf(purchase["productId"].asString)
        productIds.mapNotNull { PRODUCTS[it] }.forEach { account.credits[it] = account.credits[it]!! + 1 }
        return 200 to null
    }

    companion object {
        const val FREE = "free"
        const val BASIC = "basic"
        const val COMPLETE = "complete"
        const val PURCHASED = 1
        val PRODUCTS = mapOf("com.torvarel.basic.01" to BASIC, "com.torvarel.complete.01" to COMPLETE)
    }
}

/**
 * Starts the server on 127.0.0.1 at the port given (default 8080, the app's api_base_url).
 */
fun main(args: Array<String>) {
    val server = UccServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("UccServer listening on http://127.0.0.1:${server.port}/")
}
