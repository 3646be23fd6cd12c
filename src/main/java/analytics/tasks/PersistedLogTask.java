/*
 * Formats one log entry and keeps it in shared preferences through a one-slot random sample. It
 * does nothing but write to logcat until the persisted app context is initialized. It then fills
 * in the logger's process marker and version if they are unset, and builds a prefixed entry capped
 * at 1024 characters. The entry is stored as the first sample or randomly replaces the kept one,
 * and the count of offered entries grows on each call.
 */
package analytics.tasks;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import process.ProcessUtils;
import text.StringUtil;

// Stores a sampled log entry in the persisted config
public final class PersistedLogTask implements Runnable {

    /**
     * Serves as an index into the level character string, so it must be between 0 and 8 or charAt
     * throws.
     */
    public final int level;

    public final String message;

    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public final Logger2 logger;

    public PersistedLogTask(Logger2 logger, int level, String message, Object firstArg, Object secondArg, Object thirdArg) {
        this.logger = logger;
        this.level = level;
        this.message = message;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        AppContext appContext = this.logger.registry.appContext;
        ServiceRegistry.checkInitialized(appContext);
        // If the persisted config is not initialized, the entry goes only to logcat and nothing is
        // sampled.
        if (!appContext.initialized) {
            Log.println(6, this.logger.getTag(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        // A marker of 0 means it has not been computed yet. It becomes 'C' in the main process and
        // 'c' elsewhere, and is computed once per logger.
        if (this.logger.processMarker == 0) {
            FeatureFlags featureFlags = this.logger.registry.featureFlags;
            // Double-checked locking makes the process-name comparison run once. Non-null
            // application info always yields TRUE or FALSE. Missing info leaves the flag null, so
            // it falls back to TRUE and logs an error.
            if (featureFlags.isMainProcess == null) {
                synchronized (featureFlags) {
                    if (featureFlags.isMainProcess == null) {
                        ApplicationInfo applicationInfo = featureFlags.registry.context.getApplicationInfo();
                        String currentProcessName = ProcessUtils.getCurrentProcessName();
                        if (applicationInfo != null) {
                            String processName = applicationInfo.processName;
                            featureFlags.isMainProcess = Boolean.valueOf(processName != null && processName.equals(currentProcessName));
                        }
                        if (featureFlags.isMainProcess == null) {
                            featureFlags.isMainProcess = Boolean.TRUE;
                            Logger2 flagsLogger = featureFlags.registry.logger;
                            ServiceRegistry.checkComponent(flagsLogger);
                            flagsLogger.error.log("My process not in the list of running processes");
                        }
                    }
                }
            }
            if (featureFlags.isMainProcess.booleanValue()) {
                this.logger.registry.getClass();
                this.logger.processMarker = 'C';
            } else {
                this.logger.registry.getClass();
                this.logger.processMarker = 'c';
            }
        }
        // A negative version means it is unset, so prepare() runs before the version is fixed.
        if (this.logger.version < 0) {
            FeatureFlags featureFlags = this.logger.registry.featureFlags;
            featureFlags.prepare();
            this.logger.version = 79000;
        }
        char levelChar = "01VDIWEA?".charAt(this.level);
        char marker = this.logger.processMarker;
        String versionText = String.valueOf(this.logger.version);
        // For example, level 5, marker 'C' and version 79000 give the prefix "2WC79000", followed
        // by ":" and the formatted message.
        StringBuilder sb = new StringBuilder(versionText.length() + 24);
        sb.append("2");
        sb.append(levelChar);
        sb.append(marker);
        sb.append(versionText);
        String formatted = Logger2.formatMessage(true, this.message, this.firstArg, this.secondArg, this.thirdArg);
        String entry = StringUtil.concat(sb, ":", formatted);
        if (entry.length() > 1024) {
            entry = entry.substring(0, 1024);
        }
        SampledPreference sample = appContext.errorSample;
        if (sample != null) {
            AppContext context = sample.store;
            context.checkState();
            // A stored timestamp of zero triggers reset() before the count is read.
            if (sample.store.getPreferences().getLong(sample.timestampKey, 0L) == 0) {
                sample.reset();
            }
            String value = entry != null ? entry : "";
            String countKey = sample.countKey;
            long count = context.getPreferences().getLong(countKey, 0L);
            String valueKey = sample.valueKey;
            // The first offered entry, with a count of zero or none stored, is kept
            // unconditionally with a count of 1.
            if (count <= 0L) {
                SharedPreferences.Editor editorEdit = context.getPreferences().edit();
                editorEdit.putString(valueKey, value);
                editorEdit.putLong(countKey, 1L);
                editorEdit.apply();
                return;
            }
            ParamValidator validator = context.registry.paramValidator;
            ServiceRegistry.checkInitialized(validator);
            // Replaces the kept entry with a probability of about 1 / (count + 1)
            long randomValue = validator.getRandom().nextLong() & Long.MAX_VALUE;
            long newCount = count + 1L;
            boolean replace = randomValue < Long.MAX_VALUE / newCount;
            SharedPreferences.Editor editorEdit2 = context.getPreferences().edit();
            if (replace) {
                editorEdit2.putString(valueKey, value);
            }
            // The count is stored on every offer, whether or not the kept value changed.
            editorEdit2.putLong(countKey, newCount);
            editorEdit2.apply();
        }
    }
}
