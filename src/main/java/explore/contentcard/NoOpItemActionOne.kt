/*
 * A one-argument function object that accepts an ItemAction and discards it.
 */
package explore.contentcard

import attribution.AttributionEvent as ItemAction

internal object NoOpItemActionOne : Function1<ItemAction, Unit> {
    override operator fun invoke(it: ItemAction) = Unit
}
