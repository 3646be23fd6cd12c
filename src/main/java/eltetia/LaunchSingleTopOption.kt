/*
 * Reusable navigation-options block that sets launchSingleTop, so repeated navigation doesn't
 * stack duplicate destinations.
 */
package eltetia

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda

object LaunchSingleTopOption : Lambda<Unit>(1), Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
        it.launchSingleTop = true
    }
}
