/*
 * Sets only the playing flag and leaves preview visibility unchanged.
 */
package app.explore

private class VideoPreviewSetter(private val show: Boolean) : (ExploreState) -> ExploreState {
  override fun invoke(state: ExploreState): ExploreState {
    return state.copy(isVideoPlaying = show)
  }
}
