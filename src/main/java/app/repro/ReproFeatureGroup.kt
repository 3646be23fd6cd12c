/*
 * Combines features into one. It counts as enabled only when every member is, which is true for an
 * empty list, and apply forwards to each member in list order.
 */
package app.repro

class ReproFeatureGroup(
    private val features: List<ReproFeature>,
) : ReproFeature {

    override fun isEnabled(): Boolean = features.all(ReproFeature::isEnabled)

    override fun apply(configProvider: ReproProvider) {
        features.forEach { it.apply(configProvider) }
    }
}
