/*
 * Holds one lazily created controller whose constructor loads logging settings and whose
 * setWorkerEnabled call starts or stops the log worker thread. The constructor reads a JSON string
 * stored under "ib_logging_settings" in the session preferences and parses it into settings. Any
 * exception along the way is logged under "IBG-Core" and leaves settings null. A state of 0 stops
 * the worker thread, then also queues a request pipeline on the task dispatcher and starts the
 * dispatcher.
 */
package app.core3;

import com.instabug.library.Instabug;

import executors.RequestExecutor;

import logger.InstabugLog;

import prefs.SafeSharedPreferences;

import requests.RequestTask;

import session.SessionManager;
import session.SettingsManager;

import settings.SettingsParser;

import support.SubscriptionHolder;

import tasks.RequestPipeline;
import tasks.TaskDispatcher;

import workers.LogWorker;
import workers.LogWorkerThread;

public final class CoreController {
    public static CoreController instance;
    public volatile SettingsParser settings;
    public SubscriptionHolder guard = new SubscriptionHolder(null);

    public CoreController() {
        try {
            if (settings != null) {
                return;
            }

            // fails fast when the settings manager is not available
            SettingsManager sm = SettingsManager.getInstance();
            sm.getClass();
            String json = null;
            // There are no preferences to read when no SessionManager exists, so json stays null
            // and the constructor returns early.
            SafeSharedPreferences prefs = SessionManager.getInstance() != null ? SessionManager.getInstance().preferences : null;
            if (prefs != null) {
                json = prefs.getString("ib_logging_settings", null);
            }
            // If the key is missing, settings stays null and no parser is created.
            if (json == null) {
                return;
            }

            SettingsParser parser = new SettingsParser();
            parser.parse(json);
            // The field is assigned only after parse returns, so a parse that throws leaves
            // settings null.
            this.settings = parser;
        } catch (Exception e) {
            InstabugLog.logException("IBG-Core", e.toString(), e);
        }
    }

    /**
     * Synchronization means concurrent first calls build a single controller.
     */
    public static synchronized CoreController getInstance() {
        if (instance == null) {
            instance = new CoreController();
        }
        return instance;
    }

    // 0 stops the log worker thread and dispatches the pending request; any other value starts the thread
    public final void setWorkerEnabled(int state) {
        // guard is recreated when it has been cleared, so the getClass null check below never
        // fails.
        if (guard == null) {
            guard = new SubscriptionHolder(null);
        }
        guard.getClass();

        if (InstabugLog.logWorker != null) {
            LogWorker w = InstabugLog.logWorker;
            if (state == 0) {
                LogWorkerThread t = w.thread;
                if (t != null) {
                    t.interrupt();
                    w.thread = null;
                }
            } else if (w.thread == null && Instabug.getApplicationContext() != null) {
                w.thread = new LogWorkerThread(Instabug.getApplicationContext());
            }
        }

        // This step runs even when no log worker exists, so a 0 state always dispatches a fresh
        // request pipeline.
        if (state == 0) {
            TaskDispatcher d = TaskDispatcher.getInstance();
            RequestTask reqTask = new RequestTask(new RequestExecutor());
            d.enqueue(new RequestPipeline(reqTask));
            d.start();
        }
    }
}
