/*
 * Invoking it pops the top entry off the held controller's back stack.
 */
package debug.drawer.ui

import androidx.navigation.NavController

public class CloseDrawerLambda(
    private val navigator: NavController
) {
    public operator fun invoke() {
        navigator.popBackStack()
    }
}
