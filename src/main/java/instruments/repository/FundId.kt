/*
 * Gives string fund ids their own type; @JvmInline lets it be stored as the bare String where
 * possible.
 */
package instruments.repository

@JvmInline
value class FundId(val id: String)
