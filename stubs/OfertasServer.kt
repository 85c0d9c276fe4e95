/*
 * Stand-in for the Ofertas scan API, which can't be had here: serves GET /api/scan on 127.0.0.1
 * from ofertas.json beside this file, computing each answer from the query.
 */
package lat.ofertas.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object OfertasServer {
    /** Deals per country. */
    private val data = JsonParser.parseString(File("stubs/ofertas.json").readText()).asJsonObject

    /** Started on first use on a free port; the system property `ofertas.baseUrl` points the app at it. */
    val server: HttpServer = start(0).also { System.setProperty("ofertas.baseUrl", "http://127.0.0.1:${it.address.port}/") }

    fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/api/scan") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val match = data.getAsJsonArray(query["country"])?.map { it.asJsonObject }.orEmpty().filter { deal ->
                query["store"].let { it == null || it == deal.text("store") } &&
                    query["minDiscount"].let { it == null || deal["discount"].asInt >= it.toInt() } &&
                    query["q"].let { q -> q == null || listOf("name", "brand").any { deal.text(it).contains(q, ignoreCase = true) } }
            }
            val offset = query["offset"]?.toInt() ?: 0
            val page = match.drop(offset).take(query["limit"]?.toInt() ?: match.size)
            val stats = mapOf("totalProducts" to match.size, "byStore" to match.groupingBy { it.text("store") }.eachCount())
            val pagination = mapOf("returned" to page.size, "total" to match.size, "truncated" to (offset + page.size < match.size), "offset" to offset)
            val body = Gson().toJson(mapOf("products" to page, "stats" to stats, "pagination" to pagination)).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private fun JsonObject.text(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
}
