package app.explore

import nz.alrevia.feature.explore.tab.ExploreViewModel

/**
 * Reloads the content cards and the identity, showing the reloading state meanwhile.
 */
internal suspend fun ExploreViewModel.reloadExploreJob() = ReloadExploreJob(this)()
