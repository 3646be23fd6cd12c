/*
 * Supplies the context held by a Hilt ApplicationContextModule, throwing NullPointerException
 * instead of returning null. ActionDispatcher.provide reads the same holder and wraps its context.
 */
package app.media;

import android.content.Context;

import app.core.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class ContextProvider implements Provider
{
    public final ApplicationContextModule contextHolder;

    public ContextProvider(ApplicationContextModule contextHolder)
    {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object provide()
    {
        Context context = contextHolder.b;
        if (context == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }
}
