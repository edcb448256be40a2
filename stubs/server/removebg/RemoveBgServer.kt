package removebg

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import http.send
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/**
 * Stand-in for the background-removal service (R.string.remove_bg_endpoint), which has no server
 * here. On 127.0.0.1 it takes an image posted to api/v1/remove-background and answers its mask, a
 * grey PNG of the same size: white where a pixel's colour differs from the image's border colour
 * (the most common colour along the edges), black elsewhere. It answers 402 (subscription
 * required) only while [subscriptionRequired] is set.
 */
class RemoveBgServer(val port: Int = 8091) {
    private lateinit var server: HttpServer
    val base get() = "http://127.0.0.1:$port/"

    /** Set by a test to have every request answered "subscription required". */
    @Volatile
    var subscriptionRequired = false

    /** How many images were received. */
    @Volatile
    var requests = 0
        private set

    fun start(): RemoveBgServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        if (path != "api/v1/remove-background" || exchange.requestMethod != "POST") {
            send(exchange, 404, "text/plain", "not found".toByteArray())
            return
        }
        val body = exchange.requestBody.readBytes()
        synchronized(this) { requests++ }
        if (subscriptionRequired) {
            send(exchange, 402, "text/plain", "subscription required".toByteArray())
            return
        }
        val image = try {
            ImageIO.read(ByteArrayInputStream(body))
        } catch (e: Exception) {
            null
        }
        if (image == null) {
            send(exchange, 400, "text/plain", "not an image".toByteArray())
            return
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(mask(image), "png", out)
        send(exchange, 200, "image/png", out.toByteArray())
    }

    companion object {
        /** Largest per-channel difference from the border colour that still counts as background. */
        const val TOLERANCE = 40

        /** The mask of [image]: white where the pixel differs from the border colour. */
        fun mask(image: BufferedImage): BufferedImage {
            val width = image.width
            val height = image.height
            val background = borderColour(image)
            val mask = BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val argb = image.getRGB(x, y)
                    val opaque = (argb ushr 24) > 127
                    val differs = maxOf(
                        Math.abs(((argb shr 16) and 0xFF) - ((background shr 16) and 0xFF)),
                        Math.abs(((argb shr 8) and 0xFF) - ((background shr 8) and 0xFF)),
                        Math.abs((argb and 0xFF) - (background and 0xFF)),
                    ) > TOLERANCE
                    mask.raster.setSample(x, y, 0, if (opaque && differs) 255 else 0)
                }
            }
            return mask
        }

        /** The most common colour (RGB) along the image's edges. */
        fun borderColour(image: BufferedImage): Int {
            val counts = HashMap<Int, Int>()
            fun count(x: Int, y: Int) {
                val rgb = image.getRGB(x, y) and 0xFFFFFF
                counts[rgb] = (counts[rgb] ?: 0) + 1
            }
            for (x in 0 until image.width) {
                count(x, 0)
                count(x, image.height - 1)
            }
            for (y in 0 until image.height) {
                count(0, y)
                count(image.width - 1, y)
            }
            return counts.maxByOrNull { it.value }?.key ?: 0xFFFFFF
        }
    }
}
