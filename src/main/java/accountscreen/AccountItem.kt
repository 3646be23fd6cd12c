/*
 * Wraps a customer summary as a radio item whose label is that customer's preferred name.
 */
package accountscreen

import androidx.compose.runtime.Composable
import radio.RadioItem
import app.session.model.UserListItem as CustomerSummary

class AccountItem(val customerSummary: CustomerSummary) : RadioItem {
    override val label: String
        @Composable get() = customerSummary.preferredName
}
