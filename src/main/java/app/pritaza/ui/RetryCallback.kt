/*
 * Function object whose every invoke calls the wrapped retry lambda.
 */
package app.pritaza.ui

internal class RetryCallback(
    private val retry: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        retry()
    }
}
