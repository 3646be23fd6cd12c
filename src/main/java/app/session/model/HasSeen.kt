package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The one-off screens the user has already seen, one flag per key; a flag is set through
 * identity/identity/mark-has-seen-flag and a key the payload leaves out counts as not seen.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.HasSeen")
data class HasSeen(
    @SerialName("zenleza") val zenleza: Boolean = false,
)
