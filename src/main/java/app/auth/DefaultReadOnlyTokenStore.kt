package app.auth

import androidx.datastore.core.DataStore
import app.session.auth.ReadOnlyToken
import kotlinx.coroutines.flow.first

/**
 * Keeps the token in a DataStore, where a null value means no token.
 */
internal class DefaultReadOnlyTokenStore(
    private val dataStore: DataStore<ReadOnlyToken?>
) : TokenStore {

    override suspend fun updateToken(transform: suspend (t: ReadOnlyToken?) -> ReadOnlyToken?) {
        // The transform gets the token as read from the store's data flow
        dataStore.updateData {
            transform(readToken())
        }
    }

    /**
     * Takes the first value emitted by the data flow, which may be null.
     */
    override suspend fun readToken(): ReadOnlyToken? = dataStore.data.first()
}
