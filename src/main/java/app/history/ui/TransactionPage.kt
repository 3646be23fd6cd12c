package app.history.ui

import transaction.model.FilterOption

/* 交易历史项页面*/
data class TransactionPage(
    val hasMore: Boolean,   	// 是否还有更多交易
    val filterOptions: List<FilterOption>,  	// 可用的过滤器选项
    val transactions: List<TransactionHistoryItem>,
    val earliestTransaction: TransactionHistoryItem?,   // 最早的交易，可以空的。
)
