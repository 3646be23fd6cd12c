package app.confirm

/**
 * A no-operation callback.
 */
object NoOpCallback : (() -> Unit) {
    /**
     * Returns immediately; has the same () -> Unit shape as NoOpAction.
     */
    override fun invoke() {
        // No operation
    }
}
