package unsplash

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
 * Stand-in for the stock photo API (R.string.unsplash_endpoint), which has no server here. It
 * serves, on 127.0.0.1, the collections, a collection's photos and photo search (the photos whose
 * description or author contains the query) from the data files in stubs/server/unsplash/data.
 * Every API call needs a client_id. "{base}" in the data stands for this server's own address.
 */
class UnsplashServer(private val dataDir: File = defaultDataDir(), val port: Int = 8092) {
    private lateinit var server: HttpServer
    val base get() = "http://127.0.0.1:$port/"

    fun start(): UnsplashServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun read(name: String): JsonArray =
        JsonParser.parseString(File(dataDir, name).readText().replace("{base}", base)).asJsonArray

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = query(exchange.requestURI.rawQuery)
        if (path.startsWith("images/")) {
            val file = File(dataDir, path)
            if (file.isFile && file.canonicalPath.startsWith(File(dataDir, "images").canonicalPath)) {
                send(exchange, 200, "image/png", file.readBytes())
            } else {
                send(exchange, 404, "text/plain", "not found".toByteArray())
            }
            return
        }
        // Only the client_id parameter counts; an Authorization "Client-ID" header, which Unsplash
        // accepts, still gets 401 here.
        if (query["client_id"].isNullOrEmpty()) {
            send(exchange, 401, "application/json", """{"errors":["OAuth error: The access token is invalid"]}""".toByteArray())
            return
        }
        val photos = read("photos.json").map { it.asJsonObject }
        when {
            // Sends every collection at once; page and per_page, which Unsplash honours, are
            // ignored.
            path == "collections" -> {
                val data = JsonArray()
                read("collections.json").forEach { item ->
                    data.add(JsonObject().apply {
                        item.asJsonObject.entrySet().filter { it.key != "photos" }.forEach { add(it.key, it.value) }
                    })
                }
                json(exchange, data.toString())
            }
            path.startsWith("collections/") && path.endsWith("/photos") -> {
                val id = path.removePrefix("collections/").removeSuffix("/photos")
                val collection = read("collections.json").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
                if (collection == null) {
                    send(exchange, 404, "application/json", """{"errors":["Couldn't find Collection"]}""".toByteArray())
                } else {
                    val ids = collection["photos"].asJsonArray.map { it.asString }
                    json(exchange, array(photos.filter { it["id"].asString in ids }).toString())
                }
            }
            path == "search/photos" -> {
                val text = query["query"].orEmpty().trim().lowercase()
                val found = photos.filter { photo ->
                    text.isNotEmpty() && (photo["description"]?.asString.orEmpty().lowercase().contains(text) ||
                        photo["user"]?.asJsonObject?.get("name")?.asString.orEmpty().lowercase().contains(text))
                }
                // Unlike Unsplash, total_pages is never sent.
                json(exchange, JsonObject().apply {
                    addProperty("total", found.size)
                    add("results", array(found))
                }.toString())
            }
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

    companion object {
        fun defaultDataDir() = File(System.getProperty("stubs.dir", "../stubs"), "server/unsplash/data")
    }
}
