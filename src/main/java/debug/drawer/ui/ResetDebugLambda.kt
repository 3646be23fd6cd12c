/*
 * Invoking it navigates the held controller up one level.
 */
package debug.drawer.ui

import androidx.navigation.NavController

public class ResetDebugLambda(
    private val navigator: NavController
) {
    public operator fun invoke() {
        navigator.navigateUp()
    }
}
