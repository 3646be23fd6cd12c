package contentcards

import kotlinx.serialization.Serializable

/**
 * The category a content card is filed under, kept as the raw string its extras send, so a category
 * the app does not know still decodes.
 */
@Serializable
@JvmInline
value class Category(val value: String)
