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
import java.net.InetSocketAddress

/**
 * Stand-in for the app's backend (R.string.base_endpoint), which has no server here. It serves, on
 * 127.0.0.1, the template categories, a category's templates, the editor's graphics, the IP
 * country and device registration from the data files in stubs/server/data, working out paging
 * from each request. "{base}" in the data stands for this server's own address.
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
            path == "api/ip/v1/info" -> {
                // The country is the region of the request's preferred language.
                val language = exchange.requestHeaders.getFirst("Accept-Language") ?: ""
                val region = Regex("[a-z]{2}-([A-Z]{2})").find(language)?.groupValues?.get(1)
                json(exchange, JsonObject().apply { addProperty("country", region) }.toString())
            }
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

    private fun page(data: JsonArray, next: String?) =
        JsonObject().apply { add("data", data); addProperty("nextPage", next) }.toString()

    companion object {
        fun defaultDataDir() = File(System.getProperty("stubs.dir", "../stubs"), "server/data")
    }
}
