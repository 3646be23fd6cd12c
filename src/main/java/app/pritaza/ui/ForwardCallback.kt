/*
 * Function object whose every invoke calls the wrapped forward lambda.
 */
package app.pritaza.ui

internal class ForwardCallback(
    private val forward: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        forward()
    }
}
