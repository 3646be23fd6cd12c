/*
 * Transform that ignores the given state and returns a fresh default one.
 */
package nz.alrevia.feature.syravia.downloads

object ResetDownloadState : (DownloadViewState) -> DownloadViewState {
    override fun invoke(state: DownloadViewState): DownloadViewState = DownloadViewState()
}
