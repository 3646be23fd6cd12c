/*
 * Factory methods that build the PIN cipher and the PIN repository from the dependencies passed
 * in. The repository takes the cipher as an argument, so the cipher has to be built first. Each
 * call returns a new instance, so whoever calls these decides whether an instance is shared.
 */
package extras

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.pin.DefaultPinCryptography
import app.pin.DefaultPinRepository
import app.pin.PinCipher
import app.pin.PinRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The PIN: its cipher, and the repository that checks and keeps it. */
class ExtrasModule {
    fun providePinCipher(context: Context, scope: CoroutineScope, io: CoroutineDispatcher): PinCipher =
        DefaultPinCryptography(context, scope, io)

    fun providePinRepository(pinStore: DataStore<String>, cipher: PinCipher, preferences: DataStore<Preferences>): PinRepository =
        DefaultPinRepository(pinStore, cipher, preferences)
}
