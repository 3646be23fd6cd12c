/*
 * Defines the wallet entry of the tab bar: a string-resource label, the wallet route, no badge,
 * always enabled, and an icon that depends on selection state.
 */
package feature.wallet

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import app.nav.tabs.Tab
import app.nav.tabs.TabRoute
import app.infosheet.ui.InfoSheetLocals
import nz.alrevia.app.R

object WalletTab : Tab {
    override val label: Int
        get() = R.string.tab_label_wallet
    /**
     * Computed once when the object is initialized, unlike the label, which is read through a
     * getter.
     */
    override val route: TabRoute = walletRoute()
    override val isBadged: Boolean
        get() = false
    override val isEnabled: Boolean = true

    @Composable
    override fun getIconPainter(isSelected: Boolean): Painter {
        // Each branch reads the themed icon set before loading its drawable
        return if (isSelected) {
            InfoSheetLocals.colorScheme.current.filled
            painterResource(R.drawable.ic_wallet_filled)
        } else {
            InfoSheetLocals.colorScheme.current.outlined
            painterResource(R.drawable.ic_wallet_outlined)
        }
    }
}
