/*
 * Callback that sends action code 2 with the held navigation controller through
 * KeyValueStore.sendAction.
 */
package app.search

import androidx.navigation.NavHostController as ListCallbacks

private class ClearSearchAction(
    private val state: ListCallbacks,
) : () -> Unit {

    override fun invoke(): Unit =
        KeyValueStore.sendAction(
            state,
            2,
        )
}
