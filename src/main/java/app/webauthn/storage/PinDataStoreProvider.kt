package app.webauthn.storage

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * Produces the file backing the WebAuthn PIN data store.
 */
class PinDataStoreProvider(private val context: Context) : () -> File {

    /**
     * Renaming this file leaves any PIN data stored under the old name unread.
     */
    override fun invoke(): File = context.dataStoreFile("webauthn-pin.enc")
}
