/*
 * An action that stores its value in the AttachmentCache singleton and then calls StateNotifier's
 * notifyStateChanged.
 */
package app.core2;

import events.StateNotifier;
import safe.VoidAction;

public final class StateUpdateTask implements VoidAction
{

    public final int value;

    public StateUpdateTask(  int value )
    {

        this.value = value;

    }


    @Override
    public final void run()
    {

        var instance = settings.AppTheme.getInstance();
        // getClass only dereferences the instance, so this throws NullPointerException if it is
        // null.
        instance.getClass();
        var diskCache = settings.AttachmentCache.getInstance();
        diskCache.value = value;
        // Runs after the store, so the notified code sees the new value.
        StateNotifier.getInstance().notifyStateChanged();

    }

}
