/*
 * Declares a feature that reports whether it is enabled and applies itself to a ReproProvider.
 */
package app.repro

interface ReproFeature {
    fun isEnabled(): Boolean
    fun apply(configProvider: ReproProvider)
}
