/*
 * Stores the current time as the last product-grid interaction, either when the section is
 * reported seen or when no interaction is stored yet.
 */
package app.explore

import java.time.Instant
import config.WritableConfigItem as MutableConfigItem
import nz.alrevia.feature.explore.tab.ExploreViewModel

internal class ProductSectionSeenJob(
    private val isSeen: Boolean,
    private val viewModel: ExploreViewModel,
) {
  operator fun invoke() {
    // A stored -1 means no interaction yet, so a first visit gets a timestamp even when isSeen is
    // false; the cast throws ClassCastException if the item is not writable.
    if (
        isSeen || viewModel.exploreSubconfig.lastProductGridInteraction.flow.value == -1L
    ) {
      (viewModel.exploreSubconfig.lastProductGridInteraction as MutableConfigItem<Long>)
          .set(Instant.now().toEpochMilli())
    }
  }
}
