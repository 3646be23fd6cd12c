/*
 * Reads an acting-as id from the launching intent into the user repository, if present, then
 * clears the shared loading flag.
 */
package nz.alrevia.app

import kotlin.jvm.internal.Ref

private suspend fun ActingAsUserLoader(activity: MainActivity, loading: Ref.BooleanRef) {
    activity.intent.getStringExtra("extra_acting_as_id")?.let { actingAsId ->
        activity
            .userRepository
            .setActingAsId(actingAsId)
    }

    loading.element = false
}
