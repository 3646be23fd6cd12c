/*
 * Each call returns the DataStore file for "persisted-method-id", without reading or creating it.
 */
package app.topup.debug

import android.content.Context
import androidx.datastore.dataStoreFile

class PreferredPaymentMethodLoader(
    private val appContext: Context
) : () -> Any? {

    override fun invoke() = appContext.dataStoreFile(
        "persisted-method-id"
    )
}
