package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import http.json
import http.query
import http.send
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the app's backend (R.string.base_endpoint), which has no server here. It serves, on
 * 127.0.0.1, the template categories, a category's templates, the editor's graphics, the IP
 * country (the caller's address looked up in a table of address ranges) and device registration
 * from the data files in stubs/server/data, working out paging from each request. "{base}" in the data stands for this server's own address.
 */
class BackendServer(private val dataDir: File = defaultDataDir(), val port: Int = 8090) {
    private lateinit var server: HttpServer
    val base get() = "http://127.0.0.1:$port/"

    /** The device registrations received, in order (form fields). */
    val registrations = mutableListOf<Map<String, String>>()

    fun start(): BackendServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun categories(): JsonArray =
        JsonParser.parseString(File(dataDir, "categories.json").readText().replace("{base}", base)).asJsonArray

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = query(exchange.requestURI.rawQuery)
        when {
            path == "api/templates/v1/categories" -> {
                val all = categories()
                val size = query["page_size"]?.toIntOrNull() ?: all.size()
                val page = query["page"]?.toIntOrNull() ?: 0
                val from = (page * size).coerceAtMost(all.size())
                val to = (from + size).coerceAtMost(all.size())
                val data = JsonArray().apply { for (i in from until to) add(all[i]) }
                val next = if (to < all.size()) "${base}api/templates/v1/categories?page=${page + 1}&page_size=$size" else null
                json(exchange, page(data, next))
            }
            path.startsWith("api/templates/v1/categories/") -> category(exchange, path.substringAfterLast('/'))
            path == "api/templates/v1/templates" -> category(exchange, query["category"] ?: "")
            path == "api/graphics/v1/categories" ->
                json(exchange, File(dataDir, "graphics.json").readText().replace("{base}", base))
            path == "api/ip/v1/info" ->
                json(exchange, JsonObject().apply { addProperty("country", country(exchange.remoteAddress.address)) }.toString())
            path == "api/devices/v1/register" && exchange.requestMethod == "POST" -> {
                val form = query(exchange.requestBody.readBytes().decodeToString())
                if (form["deviceId"].isNullOrEmpty() || form["hashCode"].isNullOrEmpty()) {
                    send(exchange, 400, "text/plain", "missing deviceId or hashCode".toByteArray())
                } else {
                    synchronized(registrations) { registrations.add(form) }
                    json(exchange, "{}")
                }
            }
            path.startsWith("images/") -> {
                val file = File(dataDir, path)
                if (file.isFile && file.canonicalPath.startsWith(File(dataDir, "images").canonicalPath)) {
                    send(exchange, 200, "image/png", file.readBytes())
                } else {
                    send(exchange, 404, "text/plain", "not found".toByteArray())
                }
            }
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun category(exchange: HttpExchange, id: String) {
        val match = categories().firstOrNull { it.asJsonObject["id"]?.asString == id }
        if (match == null) send(exchange, 404, "text/plain", "no category $id".toByteArray())
        else json(exchange, page(JsonArray().apply { add(match) }, null))
    }

    /** The country of the first range in ip_ranges.txt ("a.b.c.d/bits CC" a line) that holds [address]. */
    private fun country(address: InetAddress): String? {
        fun bits(ip: InetAddress) = ip.address.fold(0L) { n, b -> (n shl 8) or (b.toLong() and 0xff) }
        return File(dataDir, "ip_ranges.txt").readLines().map { it.trim().split(Regex("\\s+")) }
            .firstOrNull { (range) ->
                val size = range.substringAfter('/').toInt()
                address.address.size == 4 && (bits(address) xor bits(InetAddress.getByName(range.substringBefore('/')))) shr (32 - size) == 0L
            }?.get(1)
    }

    private fun page(data: JsonArray, next: String?) =
        JsonObject().apply { add("data", data); addProperty("nextPage", next) }.toString()

    companion object {
        fun defaultDataDir() = File(System.getProperty("stubs.dir", "../stubs"), "server/data")
    }
}
