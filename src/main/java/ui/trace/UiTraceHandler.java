/*
 * Holds the collaborators for UI tracing: the session and UI-trace stores, the trace config, a
 * logger, a frame-drop monitor built from the configured frame threshold, a session DAO and a
 * single-thread background executor. Its dropped-frame, foreground and level callbacks are empty,
 * so it serves mainly as shared state that UiTraceEndRunnable reads when a trace ends.
 */
package ui.trace;

import java.util.concurrent.Executor;

import app.framedrop.FrameDropMonitor;

import com.instabug.library.util.threading.PoolProvider;

import app.session.store.SessionDao;

import data.TraceRepository;

import frames.FrameCallback;

import logging.TimeSource;

import storage.DatabaseHolder;

import stores.AppStateListener;
import stores.SessionStore;
import stores.UiTraceStore;

import tracing.TraceConfig;
import tracing.TraceConfigProvider;

public final class UiTraceHandler implements FrameCallback, AppStateListener {
    public final Executor backgroundExecutor;
    public final SessionDao uiTraceCollector;
    public final FrameDropMonitor frameCallback;
    public final TraceConfig config;
    public final SessionStore sessionStore;
    public final UiTraceStore uiTraceStore;
    public final TimeSource logger;

    public UiTraceHandler(SessionStore sessionStore, UiTraceStore uiTraceStore, TraceRepository repository, TraceConfigProvider config, TimeSource logger) {
        this.config = config;
        this.logger = logger;
        this.sessionStore = sessionStore;
        this.uiTraceStore = uiTraceStore;
        // The threshold is read once, at construction; later config changes don't reach this
        // monitor.
        float frameThreshold = config.getFrameThreshold();
        this.frameCallback = new FrameDropMonitor(this, frameThreshold);

        // DatabaseHolder is initialised before its session DAO is read.
        DatabaseHolder.init();
        this.uiTraceCollector = DatabaseHolder.getSessionDao();

        Executor executor;
        // The executor is fetched while holding the DatabaseHolder class lock, the same monitor
        // that any static synchronized methods of that class use.
        synchronized (DatabaseHolder.class) {
            executor = PoolProvider.getSingleThreadExecutor("CustomUiTraceHandler");
        }
        this.backgroundExecutor = executor;
    }

    @Override
    public final void onFrameDropped(long j) {
    }

    @Override
    public final void onForegroundChanged(boolean z) {
    }

    @Override
    public final void onLevelChanged(int i) {
    }
}
