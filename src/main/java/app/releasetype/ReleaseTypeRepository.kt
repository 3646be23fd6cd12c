/*
 * Keeps one boolean in its own preferences DataStore: construction starts an async read in the
 * given scope, source hands out that pending read, and initialize writes true. The read happens
 * only once, so source reports the state from before any initialize call made in the same process.
 */
package app.releasetype

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

/**
 * A top-level delegate, so the process has a single DataStore for this file name.
 */
private val Context.datastore by preferencesDataStore("releasetype")

private val preReleaseKey = booleanPreferencesKey("pre_release_installed")

/**
 * Remembers whether a pre-release (RC or nightly) build has run on this install, so the tools
 * started for such builds stay on after a store build replaces it.
 */
class ReleaseTypeRepository(private val context: Context, scope: CoroutineScope) {

    /**
     * Reads the stored flag once, at construction; a missing key counts as false.
     */
    private val preReleaseState: Deferred<Boolean> = scope.async {
        context.datastore.data.first()[preReleaseKey] ?: false
    }

    /**
     * Whether a pre-release build ran on this install before; later initialize calls are not
     * reflected.
     */
    fun source(): Deferred<Boolean> = preReleaseState

    /**
     * Records that a pre-release build has run on this install.
     */
    suspend fun initialize() {
        context.datastore.edit {
            // The flag is only ever set to true here; this class never clears it.
            it[preReleaseKey] = true
        }
    }
}
