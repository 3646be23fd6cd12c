/*
 * Declares saving, loading and presence checks for account range lists keyed by a card value.
 */
package cards

import com.stripe.android.cards.Bin as CardValue
import com.stripe.android.model.AccountRange

interface AccountRangeStore {
    fun saveRanges(cardValue: CardValue, ranges: List<AccountRange>)

    fun loadRanges(cardValue: CardValue): ArrayList<AccountRange>

    fun hasRanges(cardValue: CardValue): Boolean?
}
