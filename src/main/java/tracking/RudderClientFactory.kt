/*
 * Reads the RudderStack write key from the manifest meta-data and gets the client for that key.
 */
package tracking

import android.content.Context
import android.content.pm.PackageManager
import com.rudderstack.android.sdk.core.RudderClient

/**
 * Makes the app's RudderStack client with the write key that the manifest declares under
 * [WRITE_KEY_META_DATA].
 */
object RudderClientFactory {
    const val WRITE_KEY_META_DATA = "nz.alrevia.rudderstack.WRITE_KEY"

    /**
     * The client is one per process, so later calls return the client of the first.
     */
    fun createClient(context: Context): RudderClient {
        // The safe calls let a manifest without the meta-data bundle or the entry pass without a
        // NullPointerException.
        val writeKey = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(WRITE_KEY_META_DATA)
            .orEmpty()
        return RudderClient.getInstance(context, writeKey)
    }
}
