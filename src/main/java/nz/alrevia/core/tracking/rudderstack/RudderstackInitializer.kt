/*
 * Creates the RudderClient at app startup through RudderClientFactory, with no other initializer
 * needed first; @Keep keeps the class that the startup library instantiates by name.
 */
package nz.alrevia.core.tracking.rudderstack

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.rudderstack.android.sdk.core.RudderClient
import tracking.RudderClientFactory

@Keep
class RudderstackInitializer : Initializer<RudderClient> {
    override fun create(context: Context): RudderClient {
        return RudderClientFactory.createClient(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
