/*
 * Clears a state's pending route, copying every other field unchanged.
 */
package syravia.compose

internal val CopyStateUpdate = { it: SyraViaState ->
    it.copy(
        navigateToRoute = null
    )
}
