/*
 * Creates two file-backed DataStores in the app's files area, plus the payment method repository
 * built on one of them. Each DataStore runs in the scope passed in. DataStore allows only one
 * active instance per file, so each store provider must be called only once per process.
 */
package plumbing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import app.accounting.AccountingRepository
import app.auth.DefaultReadOnlyTokenStore
import app.auth.TokenSerializer
import app.auth.TokenStore
import app.session3.AuthSessionService
import app.topup.payment.DefaultPaymentMethodRepository
import app.topup.payment.PaymentMethodRepository
import app.topup.payment.PersistedPaymentMethod
import app.topup.payment.PersistedPaymentMethodSerializer
import kotlinx.coroutines.CoroutineScope

/**
 * The payment methods for top-ups, and the one the user chose last, kept on the device; and the
 * widget's read-only token.
 */
class PlumbingModule {
    /**
     * The value type is nullable, so the store can hold no chosen method at all.
     */
    fun providePaymentMethodStore(context: Context, scope: CoroutineScope): DataStore<PersistedPaymentMethod?> =
        DataStoreFactory.create(PersistedPaymentMethodSerializer, scope = scope) { context.dataStoreFile("payment_method.json") }

    /**
     * The repository does not create its store; it must be given the single instance from
     * providePaymentMethodStore.
     */
    fun providePaymentMethodRepository(
        session: AuthSessionService,
        accounting: AccountingRepository,
        store: DataStore<PersistedPaymentMethod?>,
    ): PaymentMethodRepository = DefaultPaymentMethodRepository(session, accounting, store)

    /**
     * The token store wraps its own DataStore on a different file from the payment store's, so the
     * two never share a file.
     */
    fun provideReadOnlyTokenStore(context: Context, scope: CoroutineScope): TokenStore =
        DefaultReadOnlyTokenStore(DataStoreFactory.create(TokenSerializer(), scope = scope) { context.dataStoreFile("read_only_token.json") })
}
