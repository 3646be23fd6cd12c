package accountscreen

import androidx.compose.runtime.Composable
import radio.RadioItem

/**
 * Radio entry for one customer, labelled with its display name.
 */
class AccountItem(val customerSummary: CustomerSummary) : RadioItem {
    @Composable
    override fun getLabel() = customerSummary.displayName
}
