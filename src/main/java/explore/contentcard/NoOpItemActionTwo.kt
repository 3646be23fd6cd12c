/*
 * Singleton taking an ItemAction and returning Unit without using the argument.
 */
package explore.contentcard

import attribution.AttributionEvent as ItemAction

internal object NoOpItemActionTwo : Function1<ItemAction, Unit> {
    override operator fun invoke(it: ItemAction) = Unit
}
