/*
 * Serializable model of one page of transaction history, with a has_more flag, the applied filter
 * and the available filter options.
 */
package transaction.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin package, identifies this type in polymorphic
 * serialization.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.transaction.TransactionHistoryResponse")
data class TransactionHistoryResponse(
    val transactions: List<TargetingChecker>,
    @SerialName("has_more")
    val hasMore: Boolean,
    val filter: String?,
    @SerialName("filter_options")
    val filterOptions: List<FilterOption>
)
