package app.history.ui

import transaction.model.FilterOption
import wallet.Wallet

/* 交易页面加载器*/
interface TransactionPageLoader {

    /**
     * A null earliestTransaction asks for the first page, as TransactionPage allows a null
     * earliest transaction; a null filterOption asks for every transaction.
     */
    suspend fun loadPage(
        wallet: Wallet,     	// 钱包
        earliestTransaction: TransactionHistoryItem?,  // 最早的交易
        filterOption: FilterOption?,   // 传入一个过滤器对象。
    ): TransactionPage 	//返回一个交易页面。
}
