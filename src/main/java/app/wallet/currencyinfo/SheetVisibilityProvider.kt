/*
 * Gives, per wallet state, a function reporting Visible while an action is pending, otherwise
 * Hidden.
 */
package app.wallet.currencyinfo

import app.groups.ui.VisibilityState

internal val sheetVisibilityProvider = { state: WalletState ->
    {
        if (state.hasPendingAction)
            VisibilityState.Visible
        else
            VisibilityState.Hidden
    }
}
