/*
 * Boolean callback that ignores the value passed to it and returns nothing.
 */
package app.confirm

object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {}
}
