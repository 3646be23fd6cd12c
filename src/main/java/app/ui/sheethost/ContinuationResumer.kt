/*
 * Each call, with any coordinates, resumes the held continuation with Unit, so a coroutine
 * suspended on it continues once a layout pass reports in.
 */
package app.ui.sheethost

import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class ContinuationResumer(
    private val continuation: CancellableContinuation<Unit>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        continuation.resume(Unit)
    }
}
