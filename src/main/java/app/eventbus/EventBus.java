/*
 * Generic bus that wraps a z10.a_2 stream. post pushes an event and logs any throwable instead of
 * passing it on, and subscribe attaches an observer with a new b1_2 error handler.
 */
package app.eventbus;

import com.instabug.library.util.InstabugSDKLogger;

import com.google.protobuf.b1_2;

public class EventBus<T> {
    public final z10.a_2<T> bus = new z10.a_2<>();

    public final <E extends T> void post(E e) {
        try {
            this.bus.h(e);
        } catch (Throwable th) {
            InstabugSDKLogger.e("IBG-Core", "Error while posting event: " + th.getMessage(), th);
        }
    }

    public final p10.f_2 subscribe(l10.a_2 observer) {
        b1_2 errorHandler = new b1_2();
        return this.bus.m(observer, errorHandler);
    }
}
