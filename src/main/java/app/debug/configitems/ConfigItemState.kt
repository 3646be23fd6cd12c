/*
 * Turns a config entry into a remembered snapshot of its current value for a debug row.
 */
package app.debug.configitems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import config.ConfigKeyed

/**
 * The entry as a [ConfigItem] of its current value: the value is collected from the entry's flow,
 * so the row recomposes with a new snapshot whenever the stored value changes.
 */
@Composable
fun <T> rememberConfigItem(item: ConfigKeyed<T>): ConfigItem<T> {
    val value by item.valueFlow.collectAsState()
    // Keyed on both, so one ConfigItem is reused across recompositions until the entry or its
    // value changes.
    return remember(item, value) { ConfigItem(item, value) }
}
