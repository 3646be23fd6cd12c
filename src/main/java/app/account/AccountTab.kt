package app.account

import androidx.compose.runtime.Composable
import app.infosheet.ui.InfoSheetLocals
import app.nav.tabs.Tab
import app.nav.tabs.TabRoute
import i1.b_2
import nz.alrevia.app.R
import y1.c_2

/**
 * Account tab. It is always enabled and badged, and its icon changes with selection.
 */
object AccountTab : Tab {
    override val route: TabRoute = accountTabKey()

    override val label: Int = R.string.tab_label_account

    override val isEnabled: Boolean = true

    override val isBadged: Boolean = true

    @Composable
    override fun getIconPainter(isSelected: Boolean): b_2 =
        when (isSelected) {
            true -> c_2.a(InfoSheetLocals.icons.current.accountFilled.resId)
            false -> c_2.a(InfoSheetLocals.icons.current.accountOutlined.resId)
        }
}
