package androidx.activity;

public final class InvokeCallback implements events.Callbacks.Listener {

    /**
     * All arguments are ignored; nothing is stored.
     */
    public InvokeCallback(int type, long time, analytics.Session.Callback callback) {
    }

    /**
     * Joins three strings in order; a null part appears as "null".
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    @Override
    public void invoke(Object obj) {
        ((analytics.Session) obj).getClass();
    }
}
