/*
 * Hides the video preview and marks the video as playing, together.
 */
package app.explore

private object VideoPreviewEnabler : (ExploreState) -> ExploreState {
  override fun invoke(state: ExploreState): ExploreState {
    return state.copy(showVideoPreview = false, isVideoPlaying = true)
  }
}
