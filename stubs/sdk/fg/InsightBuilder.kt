package fg

/** Stand-in for gRPC's InsightBuilder (io.grpc:grpc-core, not in the build): append(text) appends one insight. */
class InsightBuilder {
    private val insights = ArrayList<String>()

    fun append(text: String): InsightBuilder {
        insights.add(text)
        return this
    }

    override fun toString(): String = insights.toString()
}
