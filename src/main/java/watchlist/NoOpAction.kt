/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package watchlist

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
