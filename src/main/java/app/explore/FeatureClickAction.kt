/*
 * Adapts a Feature into a no-argument callback that runs its onClick.
 */
package app.explore

class FeatureClickAction(private val feature: Feature) : () -> Unit {
    override fun invoke() {
        feature.onClick()
    }
}
