/*
 * Captures a feature list and a modifier as a no-argument composable lambda that draws
 * FeaturesList with them.
 */
package app.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class FeaturesListUpdate(
    private val features: List<Feature>,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FeaturesList(modifier = modifier, features = features)
    }
}
