package appcontext

import android.content.Context

/**
 * Holds the context saved at app startup, so later code can read it without one at hand.
 */
object ContextHolder {
    /**
     * Null until a startup initializer saves the context.
     */
    @JvmStatic
    @get:JvmName("getApplicationContext")
    var appContext: Context? = null
}
