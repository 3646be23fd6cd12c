/*
 * Dispatches on mode to one of several unrelated jobs, and treats target and payload as whatever
 * types that mode casts them to. Mode 0 applies a config change through AnalyticsCore. Mode 1
 * validates and persists default event parameters. Mode 2 completes a TaskSource from a Callable.
 * Mode 3 restyles a feature request's vote button. Mode 4 deletes a screen recording file and
 * stops its service. Any other mode runs storage and resume checks, then posts a follow-up
 * ModeRunnable on the main thread. The two constructors differ only in argument order, so a caller
 * must pair each mode with the right object types, or the casts in run throw ClassCastException.
 */
package analytics.tasks;

import android.app.Service;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.instabug.featuresrequest.R;
import com.instabug.library.internal.video.ScreenRecordingService$b;

import content.ColorLookup;
import app.core2.ColorTheme;
import core.CoreSettings;
import app.core2.SessionCache;
import core.StateRegistry;
import app.core2.ToggleState;
import featurerequest.details.FeatureDetailsFragment;
import dispatch.ModeRunnable;
import events.EventSink;
import perflog.FeatureHelper;
import graphics.DrawableTint;
import lifecycle.FragmentHandler;
import com.instabug.library.util.InstabugSDKLogger;
import app.timeline.FeatureInfo;
import safety.SafeRunner;
import storage.StorageUtils;
import tasks.TaskSource;
import theme.AppTheme;
import com.instabug.library.util.threading.PoolProvider;
import unnamed.SharedUtils;
import validation.Checks;

import java.io.File;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public final class MultiTask implements Runnable {
  /**
   * Values 0 to 4 select explicit cases; every other value falls to the default branch.
   */
  public final int mode;
  /**
   * target and payload have no fixed type; for example, mode 1 expects the Bundle in target and
   * the EventManager in payload, while mode 2 expects the Callable in target and the TaskSource in
   * payload.
   */
  public final Object target;
  public final Object payload;

  /**
   * Target-first constructor; the other constructor takes payload first, and the position of the
   * int argument is what selects between them.
   */
  public MultiTask(Object target, int mode, Object payload) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    Object payload = this.payload;
    Object target = this.target;
    switch (mode) {
    case 0:
      ConfigManager configManager = (ConfigManager) target;
      AnalyticsCore analyticsCore = configManager.analytics;
      analyticsCore.verifyReady();
      ConfigChange configChange = (ConfigChange) payload;
      // A config with no database goes to onConfigChanged and one with a database goes to
      // onConfigCleared; in both branches nothing happens when no AppMetadata exists for the app
      // id.
      if (configChange.config.getDatabase() == null) {
        analyticsCore = configManager.analytics;
        analyticsCore.getClass();
        String appId = configChange.appId;
        Checks.checkNotNull(appId);
        AppMetadata metadata = analyticsCore.getAppMetadata(appId);
        if (metadata != null) {
          analyticsCore.onConfigChanged(configChange, metadata);
        }
      } else {
        analyticsCore = configManager.analytics;
        analyticsCore.getClass();
        String appId = configChange.appId;
        Checks.checkNotNull(appId);
        AppMetadata metadata = analyticsCore.getAppMetadata(appId);
        if (metadata != null) {
          analyticsCore.onConfigCleared(configChange, metadata);
        }
      }
      return;

    case 1:
      EventManager controller = (EventManager)payload;
      Bundle defaultArgs = (Bundle)target;
      ServiceRegistry services = controller.services;
      // A null Bundle clears all defaults by storing an empty Bundle and skips the event store
      // commit; otherwise the given keys are merged into the stored defaults.
      if (defaultArgs != null) {
        AppContext appContext = services.appContext;
        ServiceRegistry.ensureNonNull(appContext);
        // Merging starts from the persisted defaults, so keys absent from the argument Bundle keep
        // their old values.
        Bundle newDefaults = appContext.defaultParams.load();
        for (Iterator<String> args = defaultArgs.keySet().iterator(); args.hasNext();) {
          String propertyName = (String)args.next();
          Object value = defaultArgs.get(propertyName);
          // Non-null values other than String, Long or Double are rejected and logged, without
          // checking the name; if isUnsupportedValue also reports them, error code 27 goes to
          // errorSink.
          if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
            ParamValidator paramValidator = services.paramValidator;
            ServiceRegistry.ensureNonNull(paramValidator);
            paramValidator.getClass();
            if (ParamValidator.isUnsupportedValue(value)) {
              EventSink eventSink = controller.errorSink;
              ParamValidator.logErrorEvent(eventSink, null, 27, null, null, 0);
            }
            Logger2 paramLogger = services.logger;
            ServiceRegistry.ensureInitialized(paramLogger);
            paramLogger.paramLog.logValues(propertyName, value, "Invalid default event parameter type. Name, value");
          } else {
            // Reserved names are skipped and logged without touching the stored defaults, even
            // when the value is null.
            if (ParamValidator.isReservedName(propertyName)) {
              Logger2 paramLogger = services.logger;
              ServiceRegistry.ensureInitialized(paramLogger);
              paramLogger.paramLog.logValue("Invalid default event parameter name. Name", propertyName);
              continue;
            }
            // A null value removes that single key from the defaults, which is how one default is
            // unset.
            if (value == null) {
              newDefaults.remove(propertyName);
              continue;
            }
            ParamValidator paramValidator = services.paramValidator;
            ServiceRegistry.ensureNonNull(paramValidator);
            // checkValue gets the label "param" and 100 as its limit argument; only values it
            // accepts are written through putParam.
            if (paramValidator.checkValue("param", propertyName, 100, value)) {
              paramValidator.putParam(newDefaults, propertyName, value);
            }
          }
        }
        ParamValidator paramValidator = services.paramValidator;
        ServiceRegistry.ensureNonNull(paramValidator);
        ParamValidator paramValidator2 = services.featureFlags.services.paramValidator;
        ServiceRegistry.ensureNonNull(paramValidator2);
        // The cap is 100 parameters when the validator reports version 201500000 or later,
        // otherwise 25.
        int maxEventParamCount = paramValidator2.isVersionAtLeast(201500000) ? 100 : 25;
        // Trimming keeps the alphabetically first names. Example: with a cap of 25 and 30 keys,
        // the TreeSet sorts the names and the last 5 in sorted order are removed.
        if (newDefaults.size() > maxEventParamCount) {
          // The names are iterated from a copied set, so removing keys from newDefaults does not
          // disturb the iteration.
          TreeSet<String> paramNames = new TreeSet<>(newDefaults.keySet());
          int paramCount = 0;
          for (Iterator<String> iter = paramNames.iterator(); iter.hasNext();) {
            String paramName = (String)iter.next();
            if ((++paramCount) > maxEventParamCount) {
              newDefaults.remove(paramName);
            }
          }
          ServiceRegistry.ensureNonNull(paramValidator);
          paramValidator.getClass();
          // Error code 26 is logged once per trim, not once per dropped key.
          ParamValidator.logErrorEvent(controller.errorSink, null, 26, null, null, 0);
          Logger2 logger = services.logger;
          ServiceRegistry.ensureInitialized(logger);
          logger.paramLog.logMessage("Too many default event parameters set. Discarding beyond event parameter limit");
        }
        AppContext appContext2 = services.appContext;
        ServiceRegistry.ensureNonNull(appContext2);
        // The trimmed Bundle is persisted locally first, and the same Bundle is then handed to a
        // StoreCommitTask submitted to the event store.
        appContext2.defaultParams.store(newDefaults);
        EventStore store = services.getEventStore();
        store.checkOnWorkerThread();
        store.checkInitialized();
        AppMetadata appMetadata = store.createAppMetadata(false);
        StoreCommitTask task = new StoreCommitTask(store, appMetadata, newDefaults);
        store.submit(task);
      } else {
        AppContext appContext = services.appContext;
        ServiceRegistry.ensureNonNull(appContext);
        Bundle defaults = new Bundle();
        appContext.defaultParams.store(defaults);
      }
      return;

    case 2:
      try {
        TaskSource taskSource = (TaskSource)payload;
        Callable callable = (Callable)target;
        // Whatever call returns, including null, becomes the task's result.
        taskSource.setResult(callable.call());
      } catch (Exception exc) {
        TaskSource taskSource = (TaskSource)payload;
        taskSource.setException(exc);
      } catch (Throwable t) {
        TaskSource source = (TaskSource)payload;
        RuntimeException base = new RuntimeException(t);
        source.setException(base);
      }
      return;

    case 3:
      FeatureDetailsFragment fragment = (FeatureDetailsFragment)target;
      // UI work is skipped unless the fragment is added, not being removed, has a context and
      // still has its vote layout, because every branch below needs the context and those views.
      if (fragment.isAdded() && !fragment.isRemoving() && fragment.getContext() != null
          && fragment.voteActionLayout != null) {
        TextView votesCountTextView = fragment.voteCountView;
        ImageView votesCountDrawableImageView = fragment.voteIconView;
        if (votesCountDrawableImageView != null && votesCountTextView != null) {
          votesCountDrawableImageView.setImageResource(R.drawable.ibg_fr_ic_vote_arrow_white);
          // The layout background is used as a GradientDrawable so its stroke and fill can be
          // recoloured in place.
          GradientDrawable shape = (GradientDrawable)fragment.voteActionLayout.getBackground();
          FeatureInfo feature = (FeatureInfo)payload;
          votesCountTextView.setText(fragment.getLocalizedString(R.string.feature_request_votes_count,
              new Object[] {feature.voteCount }));
          Drawable drawable;
          int tintColor;
          // There are four styles. Light theme and not liked: outline in the stroke colour,
          // transparent fill, white text and icon. Light theme and liked: white outline and fill,
          // primary-colour text and icon. Other themes and liked: primary outline and fill, white
          // text and icon. Other themes and not liked: primary outline, transparent fill, primary
          // text and icon.
          if (CoreSettings.getTheme() == ColorTheme.InstabugColorThemeLight) {
            if (!feature.liked) {
              // Each branch converts a 2 dp stroke width to pixels for the fragment's context.
              int strokeWidth = SharedUtils.dpToPx(2.0f, fragment.getContext());
              Context context = fragment.getContext();
              Object lock = ColorLookup.lock;
              shape.setStroke(strokeWidth,
                  ColorLookup.Helper.getColor(context, R.color.ib_fr_toolbar_vote_btn_stroke_color));
              shape.setColor(ColorLookup.Helper.getColor(fragment.getContext(), android.R.color.transparent));
              votesCountTextView.setTextColor(ColorLookup.Helper.getColor(fragment.getContext(), android.R.color.white));
              drawable = fragment.voteIconView.getDrawable();
              tintColor = ColorLookup.Helper.getColor(fragment.getContext(), android.R.color.white);
            } else {
              int strokeWidth = SharedUtils.dpToPx(2.0f, fragment.getContext());
              Context context = fragment.getContext();
              Object lock = ColorLookup.lock;
              shape.setStroke(strokeWidth, ColorLookup.Helper.getColor(context, android.R.color.white));
              shape.setColor(ColorLookup.Helper.getColor(fragment.getContext(), android.R.color.white));
              AppTheme.getInstance().getClass();
              votesCountTextView.setTextColor(AppTheme.getPrimaryColor());
              drawable = fragment.voteIconView.getDrawable();
              AppTheme.getInstance().getClass();
              tintColor = AppTheme.getPrimaryColor();
            }
          } else if (feature.liked) {
            int strokeWidth = SharedUtils.dpToPx(2.0f, fragment.getContext());
            AppTheme.getInstance().getClass();
            shape.setStroke(strokeWidth, AppTheme.getPrimaryColor());
            AppTheme.getInstance().getClass();
            shape.setColor(AppTheme.getPrimaryColor());
            Context context = fragment.getContext();
            Object lock = ColorLookup.lock;
            votesCountTextView.setTextColor(ColorLookup.Helper.getColor(context, android.R.color.white));
            drawable = fragment.voteIconView.getDrawable();
            tintColor = ColorLookup.Helper.getColor(fragment.getContext(), android.R.color.white);
          } else {
            int strokeWidth = SharedUtils.dpToPx(2.0f, fragment.getContext());
            AppTheme.getInstance().getClass();
            shape.setStroke(strokeWidth, AppTheme.getPrimaryColor());
            Context context = fragment.getContext();
            Object lock = ColorLookup.lock;
            shape.setColor(ColorLookup.Helper.getColor(context, android.R.color.transparent));
            AppTheme.getInstance().getClass();
            votesCountTextView.setTextColor(AppTheme.getPrimaryColor());
            drawable = fragment.voteIconView.getDrawable();
            AppTheme.getInstance().getClass();
            tintColor = AppTheme.getPrimaryColor();
          }
          // Every branch assigns drawable and tintColor, so the icon tint is applied once here.
          DrawableTint.Helper.setTint(drawable, tintColor);

          fragment.voteCountView = votesCountTextView;
          View actionLayout = fragment.voteActionLayout;
          if (actionLayout != null) {
            // The recoloured shape is set back as the layout's background.
            actionLayout.setBackground(shape);
          }
        }
      }
      return;

    case 4:
      File file = new File((String)payload);
      // The service is stopped only when the file existed, whether or not the delete succeeded; a
      // missing file is only logged.
      if (file.exists()) {
        boolean deleted = file.delete();
        if (deleted == false) {
          InstabugSDKLogger.v("IBG-Core", "Screen recording file couldn't be deleted");
        }

        Service service = ((ScreenRecordingService$b) ((com.instabug.library.internal.video.d_2) target).b).this$0;
        // stopForeground(true) removes the foreground notification before stopSelf ends the
        // service.
        service.stopForeground(true);
        service.stopSelf();
      } else {
        InstabugSDKLogger.v("IBG-Core", "Screen recording file doesn't exist - couldn't be deleted");
      }
      return;

    default:
      if (android.support.v4.media.session.a_2.g().i) {
        // With under 50 MB free, the core is disabled temporarily, the handler is marked
        // disabledTemporarily, and run returns early, leaving the flag set and posting no
        // follow-up task.
        if (StorageUtils.getAvailableStorageMb() < 50L) {
          CoreSettings.disableTemporarily();
          InstabugSDKLogger.v("IBG-Core",
              "Instabug was disabled temporary because of low disk storage '< 50MB' and it will be resumed next session one there is available disk storage");
          ((FragmentHandler) target).disabledTemporarily = true;
          return;
        }

        // A pending resume sets the state to ENABLED, runs the resume through SafeRunner under the
        // label "Instabug.resumeSdk", and clears pendingResume so it runs once.
        if (FeatureHelper.pendingResume) {
          StateRegistry.getInstance().setState("INSTABUG", ToggleState.ENABLED);
          SafeRunner.run(new androidx.activity.x_2(), "Instabug.resumeSdk");
          FeatureHelper.pendingResume = false;
        }

        SessionCache sessionCache = SessionCache.getInstance();
        // clear runs while holding the cache instance's monitor.
        synchronized (sessionCache) {
          sessionCache.clear();
        }

        // Clearing the flag here means these checks run again only after the flag is set anew.
        android.support.v4.media.session.a_2.g().i = false;
      }

      // Reached whenever the storage check did not return early, including when the flag was not
      // set; posts a mode 4 ModeRunnable wrapping this task to the main thread.
      PoolProvider.postMainThreadTask(new ModeRunnable(4, this));
      return;
    }
  }

  /**
   * Payload-first constructor with the same fields; because target and payload are both Object,
   * swapping them compiles but makes the casts in run fail.
   */
  public MultiTask(Object payload, Object target, int mode) {
    this.mode = mode;
    this.payload = payload;
    this.target = target;
  }
}
