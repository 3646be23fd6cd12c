/*
 * Wraps the raw state string and names constants for the known values.
 */
package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The account's lifecycle state as the identity payload sends it. The state stays a raw string, so
 * a state the app does not know still decodes; it then equals none of the named states.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.AccountState")
@JvmInline
value class AccountState(val value: String) {
    /**
     * Equality is by the wrapped string, so AccountState("active") equals Active.
     */
    companion object {
        val Active = AccountState("active")
        val Closed = AccountState("closed")
        val Deleted = AccountState("deleted")
    }
}
