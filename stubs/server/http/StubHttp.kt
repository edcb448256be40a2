package http

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/** Response and query helpers shared by the stand-in servers. */
fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
    exchange.responseHeaders.add("Content-Type", type)
    exchange.sendResponseHeaders(code, body.size.toLong())
    exchange.responseBody.write(body)
}

fun json(exchange: HttpExchange, body: String) = send(exchange, 200, "application/json", body.toByteArray())

/** The fields of a query string or form body, decoded. */
fun query(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "")
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
