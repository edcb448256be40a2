package fg

/** Stand-in for gRPC's InsightBuilder (io.grpc:grpc-core, not in the build): b(text) appends one insight. */
class s_2 {
    private val insights = ArrayList<String>()

    fun b(text: String): s_2 {
        insights.add(text)
        return this
    }

    override fun toString(): String = insights.toString()
}
