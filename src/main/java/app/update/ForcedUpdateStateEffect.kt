/*
 * Stores the result of one fetchStatus call in the Compose state holder.
 */
package app.update

import androidx.compose.runtime.MutableState

internal class ForcedUpdateStateEffect(
    private val source: UpdateStatusSource,
    private val stateHolder: MutableState<UpdateState>,
) {
    suspend fun execute() {
        stateHolder.value = source.fetchStatus()
    }
}
