/*
 * Cleanup for a Compose effect: on dispose, any job held in the shared state is cancelled and the
 * offset is reset to zero.
 */
package login.pin

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Job

internal class JobCancelEffect(
    private val jobState: MutableState<Job?>,
    private val offset: MutableState<Dp>
) : DisposableEffectResult {
    override fun dispose() {
        val job = jobState.value
        // With no job recorded, the offset keeps its current value.
        if (job != null) {
            job.cancel(null)
            offset.value = Dp(0f)
        }
    }
}
