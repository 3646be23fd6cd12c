/*
 * Singleton no-argument callback; invoking it does nothing and returns Unit.
 */
package explore.contentcard

internal object NoOpCallback : Function0<Unit> {
    override operator fun invoke() = Unit
}
