package com.google.firebase.perf.logging;

/**
 * Stands in for com.google.firebase.perf.logging.LogWrapper of Firebase Performance (firebase-perf),
 * which is not served: the shared log wrapper that perflog.PerfLogger (the tree's copy of the SDK's
 * AndroidLogger) creates once and holds. PerfLogger writes to android.util.Log itself, so the
 * stand-in keeps only the shared instance.
 */
public final class LogWrapper {
    /** The shared wrapper; PerfLogger creates it on first use under the class lock. */
    public static LogWrapper instance;

    public LogWrapper() {
    }
}
