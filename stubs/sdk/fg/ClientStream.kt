package fg

import eg.n_2
import eg.s1_2
import eg.w_2
import eg.y_2
import java.io.InputStream

/**
 * Stand-in for gRPC's ClientStream (io.grpc:grpc-core, not in the build), which R8 merged into the
 * app's template renderer: the stream calls it implements as no-ops.
 */
interface ClientStream {
    fun a(item: n_2?)
    fun b(value: Int)
    fun c(value: Int)
    fun d(value: Int)
    fun f(item: g0_2?)
    fun g(it: InsightBuilder)
    fun k(stream: InputStream?)
    fun m()
    fun n(enabled: Boolean)
    fun p()
    fun q(item: y_2?)
    fun s(item: s1_2?)
    fun u(message: String?)
    fun v()
    fun w()
    fun x(item: w_2?)
    fun flush()
    fun isReady(): Boolean
}
