/*
 * Renders a debug action item with a title and two buttons. Each button launches, in the supplied
 * scope, a switch to one fixed test account. The switch classes read authService from this object
 * through the SessionRepository interface.
 */
package app.debug.testaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import app.session3.ApiLoginHandler as DefaultSessionRepository
import app.session3.SessionRepository
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui2.ActionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TestAccountQuickSwitchContent(
    authService: DefaultSessionRepository,
    private val scope: CoroutineScope,
) : ActionItem {
    internal val authService: SessionRepository = authService

    override val type: Int get() = 1

    @Composable
    override fun ColumnScope.render() {
        Column {
            // Reads the flag value from the info sheet composition local to style the title.
            val flag = InfoSheetLocals.flag.current

            Text(
                text = "Test Accounts",
                modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
                style = flag.title,
            )

            TextButton(
                text = "test-full@testaccounts.example",
                onClick = { scope.launch { SwitchToFullAccount(this@TestAccountQuickSwitchContent).invoke() } },
                style = ButtonStyle.Secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
            )

            TextButton(
                text = "test-au@testaccounts.example",
                onClick = { scope.launch { SwitchToAuAccount(this@TestAccountQuickSwitchContent).invoke() } },
                style = ButtonStyle.Secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )
        }
    }
}
