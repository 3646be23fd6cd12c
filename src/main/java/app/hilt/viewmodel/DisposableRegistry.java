package app.hilt.viewmodel;

import android.os.Looper;

import app.crash2.RateLimiter;

import java.util.HashSet;

import lifecycle.Disposable;

import retained.RetainedLifecycle;

/** Class that helps close disposables when view models are disposed. */
public final class DisposableRegistry implements RetainedLifecycle {

    /**
     * Each disposable is held once, by equals, and disposed in no fixed order.
     */
    public final HashSet<Disposable> disposables = new HashSet<>();

    public final void close() {
        // The main thread is looked up once and cached.
        if (RateLimiter.mainThread == null) {
            RateLimiter.mainThread = Looper.getMainLooper().getThread();
        }
        // Checked before the loop, so nothing is disposed when called off the main thread.
        if (Thread.currentThread() != RateLimiter.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }
}
