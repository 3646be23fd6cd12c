package probe

import android.util.Log
import j1.ProviderInfo
import v.PriorityProvider

object ClassProbe {
    private val TAG = ClassProbe::class.java.simpleName

    // First provider, in order, whose class can be loaded; null if none is present
    val resolvedClassName: String? =
        PriorityProvider.values(4).firstOrNull { provider ->
            val className = ProviderInfo.className(provider)

            // A missing class is expected and only logged at debug level; other exceptions are not
            // caught here.
            try {
                Class.forName(className)
                true
            } catch (e: ClassNotFoundException) {
                Log.d(TAG, "$className not found: $e")
                false
            }
        }?.let { ProviderInfo.resolvedName(it) }
}
