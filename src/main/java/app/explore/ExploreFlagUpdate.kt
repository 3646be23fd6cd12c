/*
 * A suspend callable that ignores its scope and passes false to onChecked each time it runs.
 */
package app.explore

import kotlinx.coroutines.CoroutineScope

class ExploreFlagUpdate(
    private val onChecked: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onChecked(false)
    }
}
