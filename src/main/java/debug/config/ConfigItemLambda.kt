/*
 * Renders the config row at a given index, with an inset divider below every row but the last; the
 * divider's thickness and color come from InfoSheetLocals.
 */
package debug.config

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.debug.configitems.ConfigItemRow
import app.infosheet.ui.InfoSheetLocals

/**
 * Defines an item for the configuration.
 */
internal class ConfigItemLambda(private val configItems: List<OverridableConfigItem>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Column {
            ConfigItemRow(overridableItem = configItems[index])
            // For example, with three items, indices 0 and 1 get a divider and index 2 does not;
            // SnackbarConfigList passes one section's list, so each section ends without a
            // divider.
            if (index != configItems.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .padding(vertical = 4.dp),
                    thickness = InfoSheetLocals.theme.current.dividerThickness,
                    color = InfoSheetLocals.viewModelFactory.current.dividerColor(),
                )
            }
        }
    }
}
