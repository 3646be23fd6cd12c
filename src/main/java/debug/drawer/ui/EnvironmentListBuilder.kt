/*
 * Fills a lazy list with environments, grouped under sticky headers. Groups appear in the map's
 * own iteration order, and each group is followed by its rows. A row is chosen by the kind of
 * environment provider it holds. Selecting or editing a row only reports through the callbacks;
 * selection state arrives from outside.
 */
package debug.drawer.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import environment.Environment
import nz.alrevia.app.R

internal class EnvironmentListBuilder(
    private val groupedEnvironments: Map<String, List<EnvironmentProvider>>,
    private val context: Context,
    private val listState: LazyListState,
    private val selectedEnvironment: Environment?,
    private val onSelect: (Environment?) -> Unit,
    private val onEdit: (Environment) -> Unit,
    private val onAdd: () -> Unit,
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item(content = DividerItem)
            // Header keys are titles and row keys are environment names, and all of them share one
            // key space, so they must not repeat anywhere in the list.
            groupedEnvironments.forEach { (title, environments) ->
                stickyHeader(key = title) { StickyHeaderContent(listState, title) }
                items(
                    environments,
                    key = { it.environment.name }
                ) { env ->
                    val selected = selectedEnvironment?.name
                    // When nothing is selected, selected is null, so no row whose name is non-null
                    // is marked.
                    val isSelected = env.environment.name == selected
                    when {
                        // The default row reports null rather than its own environment, which
                        // clears the selection.
                        env == DefaultEnvironmentProvider -> {
                            EnvironmentToggle(isSelected) { onSelect(null) }
                        }

                        env is UatEnvironmentItem -> {
                            EnvironmentChoice(env.environmentKey, env.versions, isSelected) {
                                onSelect(env.environmentKey)
                            }
                        }

                        env is CustomEnvironment -> {
                            EnvironmentPanel(
                                environment = env.environment,
                                onToggle = { onSelect(env.environment) },
                                onDelete = { onEdit(env.environment) },
                                expanded = isSelected
                            )
                        }
                    }
                }
                // The add row appears only under the group whose title equals the localized
                // "custom" string; without that group there is no add row.
                if (title == context.getString(R.string.custom)) {
                    item(content = AddEnvironmentItem(onAdd))
                }
            }
        }
    }
}
