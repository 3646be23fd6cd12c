/*
 * Loads the explore content cards through the view model's initializer and writes the resulting
 * outcome into the explore UI state.
 */
package app.explore

import app.arch.Outcome
import app.arch.execute
import explore.contentcard.CardGroup
import nz.alrevia.feature.explore.tab.ExploreViewModel

internal class LoadContentCardsJob(private val viewModel: ExploreViewModel) {
  suspend operator fun invoke() {
    execute(viewModel.initializer.exploreContentCards, viewModel.uiState, ContentCardsUpdater)
  }

  /**
   * This is the reducer handed to execute; it replaces only contentCards and leaves every other
   * field as it was.
   */
  private object ContentCardsUpdater : (ExploreState, Outcome<List<CardGroup>>) -> ExploreState {
    override fun invoke(state: ExploreState, contentCards: Outcome<List<CardGroup>>): ExploreState {
      return state.copy(contentCards = contentCards)
    }
  }
}
