/*
 * A zero-argument function object whose invoke ignores calls, returning Unit.
 */
package explore.contentcard

internal object NoOpAction : Function0<Unit> {
    override operator fun invoke() = Unit
}
