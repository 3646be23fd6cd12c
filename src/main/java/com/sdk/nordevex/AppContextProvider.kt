/*
 * Registers with AndroidX App Startup to store the context it receives in ContextHolder when the
 * app starts.
 */
package com.sdk.nordevex

import android.content.Context
import androidx.startup.Initializer
import appcontext.ContextHolder

class AppContextProvider:Initializer<Context> {
    override fun create(context: Context): Context {
        ContextHolder.appContext = context
        return context
    }

    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
