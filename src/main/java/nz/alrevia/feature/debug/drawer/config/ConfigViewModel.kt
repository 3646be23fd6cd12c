/*
 * Exposes a config store seeded with the given grouped items and no enabled keys, and starts
 * ObserveOverridesJob on itself in the view model scope at creation.
 */
package nz.alrevia.feature.debug.drawer.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import config.ConfigSource
import config.OverrideConfigSource
import debug.config.ConfigState
import debug.config.GroupedConfigItem
import debug.config.ObserveOverridesJob
import kotlinx.coroutines.launch

class ConfigViewModel(
    configItems: List<GroupedConfigItem>,
    sources: Set<ConfigSource>
) : ViewModel() {
    /**
     * first() throws when the set holds no OverrideConfigSource, failing construction.
     */
    val sourceState: OverrideConfigSource = sources.filterIsInstance<OverrideConfigSource>().first()
    val configState = DefaultStore(
        ConfigState(
            enabledKeys = emptyList(),
            items = configItems
        )
    )

    init {
        viewModelScope.launch { ObserveOverridesJob(this@ConfigViewModel)() }
    }
}
