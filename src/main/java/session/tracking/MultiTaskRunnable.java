/*
 * Runs one of several unrelated jobs chosen by the integer type given at construction, casting the
 * payload to whatever that job needs. Type 0 starts a stored session when none is active and
 * notifies session listeners. Type 1 closes the activity hosting a thanks screen, type 2 reports a
 * snackbar dismissal, and type 3 clears the in-memory and on-disk asset caches. Any other type
 * passes the payload list to the survey store as announcements.
 */
package session.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;

import analytics.tasks.StartRequest;

import anim.EasingCurve;

import apmdata.SessionRecord;

import apmlocator.DatabaseHolder;

import app.attachments.ThanksFragment;
import app.cache.MemoryCache;
import app.cache.NetworkClient;
import app.cache.StoreManager;
import app.control.NetworkLogData;
import app.core2.SessionManager;
import app.session.store.SessionInsertTask;
import app.session.store.SessionLookupTask;
import app.session.store.SessionMapper;
import app.survey.store.SurveyDatabase;

import com.instabug.apm.APMPlugin;

import diagnostics.TimeSource;

import errors.ErrorCallback;

import events.EventPublisher;

import registry.ListenerRegistry;

import com.instabug.library.util.InstabugSDKLogger;

import zennonor.SdkEvent;

import sessiondata.SessionData;

import storage.StorageService;

import ui.featurerequest2.SnackbarManager;

import java.io.File;
import java.lang.ref.Reference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MultiTaskRunnable implements Runnable {
  public final int type;

  /**
   * Its runtime type must match the job chosen by type, otherwise the cast in run throws
   * ClassCastException.
   */
  public final Object payload;

  public MultiTaskRunnable(int arg, Object object) {
    this.type = arg;
    this.payload = object;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        // Holding the plugin lock across the check, insert and assignment keeps two concurrent
        // starts from both seeing no current session.
        synchronized(APMPlugin.lock) {
          boolean cond = ((SessionState)((StartRequest)((i0_2)payload).b).state).getCurrentSession() == null;
          if (cond) {
            SessionState owner = (SessionState)((StartRequest)((i0_2)payload).b).state;
            SessionMapper sr = owner.repository;
            SessionData sd = ((SessionData)((StartRequest)((i0_2)payload).b).session);
            sr.getClass();

            SessionInsertTask apmSessionTask = new SessionInsertTask(sr, sd);

            StorageService pp = sr.database;
            pp.getClass();

            Object inserted;

            // A failed insert is reported through the storage error callback and leaves the
            // current session null, so the listener step below is skipped.
            try {
              inserted = apmSessionTask.execute();
            } catch (Exception e) {
              ErrorCallback handler = (ErrorCallback) pp.errorCallback;
              handler.onException(e);
              inserted = null;
            }

            SessionRecord session = (SessionRecord) inserted;

            // Written under the owner's lock, the same monitor its synchronized getCurrentSession
            // uses.
            synchronized(owner) {
              owner.currentSession = session;
            }

            SessionRecord session1 = ((SessionState)((StartRequest)((i0_2)payload).b).state).getCurrentSession();

            if (session1 != null) {

              SessionState sess2 = (SessionState)((StartRequest)((i0_2)payload).b).state;
              sess2.getClass();
              // When the stored record's id equals "1", the dropped-session counter key is removed
              // before pruning adds to it again.
              boolean flag = "1".equals(session1.id);

              if (flag) {
                NetworkLogData counter = sess2.prefs;

                if (counter != null) {
                  SharedPreferences.Editor editor = counter.editor;

                  if (editor != null) {
                    editor.remove("DROPPED_SESSION_COUNT_STORE_LIMIT").apply();
                  }
                }
              }

              SessionState it = ((SessionState)((StartRequest)((i0_2)payload).b).state);
              // Prunes beyond the store limit and updates the dropped counter, after the new
              // record is stored.
              it.persistDroppedSessions();
              it = ((SessionState)((StartRequest)((i0_2)payload).b).state);

              SessionMapper sm = it.repository;

              String s = session1.id;

              sm.getClass();

              Object found = null;

              // Looks the record up again by id; if the lookup fails, the failure is reported and
              // the listeners receive null as the second argument.
              SessionLookupTask rsc = new SessionLookupTask(sm, s);

              StorageService ss = sm.database;
              ss.getClass();

              try {
                found = rsc.execute();
              } catch (Exception exception) {
                ErrorCallback err = (ErrorCallback) ss.errorCallback;
                err.onException(exception);
              }

              SessionRecord session3 = (SessionRecord) found;

              ListenerRegistry pq;
              // The registry is created on first use under the DatabaseHolder class lock and
              // stored back, so later calls share it.
              synchronized (DatabaseHolder.class) {
                pq = DatabaseHolder.sessionListeners;
                if (pq == null) {
                  pq = new ListenerRegistry(3);
                }
                DatabaseHolder.sessionListeners = pq;
              }

              // Listeners are iterated over an unmodifiable view, so nothing can be removed
              // through this iterator.
              Iterator iterator = Collections.unmodifiableCollection(((Set) pq.entries)).iterator();
              while (true) {
                if (!iterator.hasNext()) {
                  break;
                }

                Object ob = iterator.next();
                SessionListener sl = (SessionListener)ob;
                // Each listener gets the record just assigned and the one read back from storage.
                sl.onNewSessionStarted(session1, session3);
              }
            }
            break;
          }

          SessionState state2 = (SessionState)((StartRequest)((i0_2)payload).b).state;
          state2.diagnostics.getClass();

          // Reached only when a session was already current; nothing is stored.
          TimeSource.logWarning("Attempted to start session while another session is already running. Skipping..");
          break;
        }
      case 1:
        Fragment fragment = (ThanksFragment) payload;
        // A fragment no longer attached to an activity is left alone.
        if (fragment.getActivity() != null) {
          fragment.getActivity().finish();
        }
        break;
      case 2:
        SnackbarManager manager = (SnackbarManager)((i0_2)payload).b;
        EasingCurve interpolator = SnackbarManager.INTERPOLATOR;
        manager.onDismissed();
        break;
      case 3:
        InstabugSDKLogger.d("IBG-Core", "Dumping caches");

        Reference ref = ((SessionManager)this.payload).contextRef;
        // Nothing is cleared and no event is posted when the context reference is missing or
        // cleared.
        if (ref != null) {

          Context ctx = (Context) ref.get();
          if (ctx != null) {
            ConcurrentHashMap cacheHeaders = NetworkClient.cache;

            MemoryCache memoryCache = StoreManager.getInstance().getCache("assets_memory_cache");
            if (memoryCache != null) {
              MemoryCache memoryCache2 = StoreManager.getInstance().getCache("assets_memory_cache");
              if (memoryCache2 != null) {
                memoryCache2.clear();
              }
            }

            try {
              File dir = NetworkClient.getCacheDirectory(ctx);
              File[] files = dir.listFiles();
              if (files != null) {
                int count = files.length;

                // Deletes each entry directly inside the cache directory; the result of delete is
                // ignored, and File.delete leaves non-empty subdirectories in place.
                for (int index = 0; index < count; ++index) {
                  File cached = files[index];
                  cached.delete();
                }
              }
            } catch (Exception e) {
              // An exception while listing or deleting is only logged, and the caches-dumped event
              // is still posted.
              InstabugSDKLogger.e("IBG-Core", "Error while cleaning up cache directory", e);
            }

            EventPublisher.post(SdkEvent.CachesDumped.INSTANCE);
          }
        }

        break;
      default:
        // Every type other than 0 to 3 lands here, so the payload must be a List.
        SurveyDatabase.updateAnnouncements((List) this.payload);
    }
  }
}
