package lib

import app.network.HttpResponse
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

class HttpResponseTest {

    @Test
    fun errorMessageIsNullOn2xxAndNamesUrlStatusAndBodyOtherwise() {
        // Port 0 lets the system pick a free port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val ok = exchange.requestURI.path == "/ok"
            val body = if (ok) "fine" else "gone\nfor good"
            if (exchange.requestURI.path == "/down") {
                // A server error with no body: the connection has no error stream.
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
                return@createContext
            }
            // The body is ASCII, so its character count equals its byte count.
            exchange.sendResponseHeaders(if (ok) 200 else 404, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            HttpResponse(URL("$base/ok").openConnection() as HttpURLConnection).use { assertNull(it.errorMessage) }
            HttpResponse(URL("$base/missing").openConnection() as HttpURLConnection).use {
                // Each body line, the last included, ends with a newline in the message.
                assertEquals("Unable to fetch $base/missing. Failed with 404\ngone\nfor good\n", it.errorMessage)
            }
            HttpResponse(URL("$base/down").openConnection() as HttpURLConnection).use {
                assertEquals("Unable to fetch $base/down. Failed with 500\n", it.errorMessage)
            }
        } finally {
            // stop(0) closes at once without waiting for exchanges.
            server.stop(0)
        }
    }
}
