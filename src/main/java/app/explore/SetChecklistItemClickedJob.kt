/*
 * Suspending job that marks one checklist item, by its id, as clicked through the model's
 * initializer.
 */
package app.explore

import nz.alrevia.feature.explore.tab.ExploreViewModel

class SetChecklistItemClickedJob(private val model: ExploreViewModel, private val itemId: String) : suspend () -> Unit {
    override suspend fun invoke() {
        model.initializer.setChecklistItemClicked(itemId)
    }
}
