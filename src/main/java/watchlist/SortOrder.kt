/*
 * Sort choices for the watchlist; SortSelector lists them in this declaration order.
 */
package watchlist

enum class SortOrder {
    Alphabetical,
    DateAdded,
    DateAddedDescending,
    MarketCap,
    RiskRating,
}
