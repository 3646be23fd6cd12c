/*
 * Function object returning the file for "read-only-token" under the context's datastore
 * directory.
 */
package app.webauthn.storage

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

class ReadOnlyTokenDataStoreProvider(private val context: Context) : () -> File {
    override fun invoke(): File = context.dataStoreFile("read-only-token")
}
