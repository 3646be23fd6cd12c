/*
 * Creates the DataStore for the PIN file, with the cipher given to its serializer. Only one store
 * may be active on that file, so the provider must be called only once.
 */
package protobuf

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import app.pin.PinCipher
import app.pin.PinSerializer
import kotlinx.coroutines.CoroutineScope

/** The file the PIN is kept in, encrypted by the PIN cipher. */
class ProtobufModule {
    fun providePinStore(context: Context, cipher: PinCipher, scope: CoroutineScope): DataStore<String> =
        DataStoreFactory.create(PinSerializer(cipher), scope = scope) { context.dataStoreFile("pin.bin") }
}
