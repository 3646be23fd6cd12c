package analytics

/**
 * An analytics event: the key it is logged under and the properties sent with it.
 */
interface Event {
    val key: String
    val properties: Map<String, Any>
}
