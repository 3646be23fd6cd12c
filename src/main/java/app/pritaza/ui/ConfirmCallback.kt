/*
 * Function object whose every invoke calls the wrapped confirm lambda.
 */
package app.pritaza.ui

internal class ConfirmCallback(
    private val confirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        confirm()
    }
}
