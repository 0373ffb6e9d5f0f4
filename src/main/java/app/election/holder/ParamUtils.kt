package app.election.holder

/** Builders of request values. */
object ParamUtils {
    /** The id of the index-th ad position of a list: the prefix followed by the index. */
    @JvmStatic
    fun buildAdId(prefix: String, index: Int): String = prefix + index

    /** A new, empty parameter map for a request to service. */
    @JvmStatic
    fun createParamMap(service: Any): HashMap<String, Any> = HashMap()
}
