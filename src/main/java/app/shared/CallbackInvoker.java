package app.shared;

import app.playback.ListenerRegistry;

public final class CallbackInvoker implements ListenerRegistry.Notification {
    public final Object target;
    public final Object argument;

    public CallbackInvoker(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    /**
     * Only dereferences the listener, so a null listener throws NullPointerException.
     */
    @Override
    public final void invoke(Object value) {
        ((PlaybackListener) value).getClass();
    }
}
