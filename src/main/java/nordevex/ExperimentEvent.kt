/*
 * Builds an analytics event under the key "experiment" whose property map holds one experiment
 * result, plus fixed category and version tags, all filled in once at construction.
 */
package nordevex

import analytics.Event

class ExperimentEvent(
    experimentKey: String,
    resultInExperiment: Boolean,
    resultValue: String,
    resultVariationId: Double
) : Event {
    override val key = "experiment"
    /**
     * The map stays mutable after init, so callers can still add or overwrite entries.
     */
    override val properties: MutableMap<String, Any> = mutableMapOf()

    init {
        properties["experimentKey"] = experimentKey
        properties["resultInExperiment"] = resultInExperiment
        properties["resultValue"] = resultValue
        properties["resultVariationId"] = resultVariationId
        properties["category"] = "nordevex"
        properties["version"] = 1
    }
}
