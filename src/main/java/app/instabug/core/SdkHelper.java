/*
 * Gathers static helpers over SDK-wide state kept in other singletons: the current screen and
 * user, feature flags, theme and locale, stored preferences, and attachment encryption. Most
 * methods forward one call to FeatureFlags, SessionManager, AppTheme or a_2.g(). When a singleton
 * or its preferences are missing, they return a fallback such as "NA", the empty string, the
 * current time or false. Attachment helpers catch both Exception and UnsatisfiedLinkError, so
 * failures come back as false or an empty failed FileResult instead of propagating.
 */
package app.instabug.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.instabug.crash.CrashPlugin;
import com.instabug.library.R;

import com.instabug.library.util.threading.PoolProvider;
import app.core2.ColorTheme;
import com.instabug.library.Instabug;
import app.core2.FeatureFlags;
import app.core2.SessionCache;
import app.core2.ToggleState;
import files.FileResult;
import com.instabug.library.util.InstabugSDKLogger;
import prefs.SafeSharedPreferences;
import res.ColorResources;
import screenname.ScreenNameHolder;
import app.fragment.RootScreenContainer;
import app.fragment.Screen;
import screens.ScreenLookup;
import screens.ScreenTracker;
import app.fragment.TraceSettings;
import app.services.ServiceLocator;
import session.SessionData;
import session.SessionRecord;
import sessions.ActiveSession;
import settings.AppTheme;
import settings.SessionManager;
import settings.ThemeState;
import state.SessionState;
import app.session2.SessionStoreHolder;
import util.AttachmentCrypto;
import util.DecryptTask;
import app.ui.keyboard.LocaleText;
import views.ViewColors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkHelper {

    /**
     * The source depends on a_2.g().s. For 4, 7 and 8 the name held by ScreenNameHolder is read
     * under that holder's lock. Any other value asks ScreenLookup for a screen in the root
     * container and returns its tag, or "NA" when the screen or its tag is null.
     */
    public static String getCurrentScreenName() {
        switch (a_2.g().s) {
            case 4: // fall through
            case 7: // fall through
            case 8:
                ScreenNameHolder screenNameHolder = ScreenNameHolder.getInstance();
                synchronized (screenNameHolder) {
                    return (String) screenNameHolder.screenName;
                }
            default:
                ScreenLookup lookup = ScreenLookup.INSTANCE;
                RootScreenContainer screenContainer = (RootScreenContainer) ServiceLocator.screensRoot.getValue();
                Screen screen = lookup.findScreen(screenContainer);
                if (screen != null) {
                    String tag = screen.getTag();
                    if (tag != null) {
                        return tag;
                    }
                }
                return "NA";
        }
    }

    /**
     * The AppTheme.getInstance() result is discarded before ThemeState is reset, a pair repeated
     * in applyPoweredByBranding.
     */
    public static void resetState() {
        AppTheme.getInstance();
        ThemeState.reset();
    }

    public static int getConfiguredValue() {
        return ScreenTracker.current.options.configuredValue;
    }

    /**
     * With white labeling ENABLED, theme state is reset and the powered-by container is hidden;
     * the reset runs even for a null root. Otherwise the container is shown with the logo and a
     * localized text, but only when the container, the logo view, the text view and the context
     * all exist. If any of them is missing, the view is left as it was.
     */
    public static void applyPoweredByBranding(View reportingRoot) {
        if (getFeatureStatus("WHITE_LABELING") == ToggleState.ENABLED) {
            AppTheme.getInstance();
            ThemeState.reset();
            if (reportingRoot != null) {
                final LinearLayout instabugPoweredByLayout =
                        reportingRoot.findViewById(R.id_2.instabug_pbi_container);
                if (instabugPoweredByLayout != null) {
                    instabugPoweredByLayout.setVisibility(View.GONE);
                }
            }
        } else if (reportingRoot != null) {
            final LinearLayout instabugPoweredByLayout =
                    reportingRoot.findViewById(R.id_2.instabug_pbi_container);
            if (instabugPoweredByLayout != null) {
                final ImageView poweredByImageView =
                        reportingRoot.findViewById(R.id_2.image_instabug_logo);
                if (poweredByImageView == null) {
                    return;
                }

                final TextView poweredByTextView =
                        reportingRoot.findViewById(R.id_2.text_view_pb);
                if (poweredByTextView == null) {
                    return;
                }

                Context context = reportingRoot.getContext();
                if (context == null) {
                    return;
                }

                // This runs only after every lookup has succeeded, so an early return never leaves
                // the container visible without its contents.
                instabugPoweredByLayout.setVisibility(View.VISIBLE);

                // The flag is read a second time. If it became ENABLED after the outer check, the
                // container stays visible but unfilled, and theme state is reset instead.
                if (getFeatureStatus("WHITE_LABELING") != ToggleState.ENABLED) {
                    poweredByImageView
                            .setImageResource(R.drawable.ibg_core_ic_instabug_logo);

                    Locale locale = getLocale(context);

                    poweredByTextView.setText(
                            LocaleText.getText(
                                    R.string.instabug_str_powered_by_instabug,
                                    context,
                                    locale,
                                    null
                            ));
                } else {
                    AppTheme.getInstance();
                    ThemeState.reset();
                }
            }
        }
    }

    /**
     * Tints root with colorForLight or colorForDark to match Instabug.getTheme(), resolving the
     * colour against root's context. Nothing happens under white labeling, for a null root or
     * context, or for a theme that is neither light nor dark.
     */
    public static void applyThemeTint(View root, @ColorInt int colorForLight, @ColorInt int colorForDark) {
        if (SdkHelper.getFeatureStatus("WHITE_LABELING") != ToggleState.ENABLED) {
            Context context = null;
            if (root != null) {
                context = root.getContext();
            }

            if (context == null) {
                return;
            }

            if (Instabug.getTheme() == ColorTheme.InstabugColorThemeLight) {
                ViewColors.applyColor(root, ColorResources.ColorLookup.getColor(context, colorForLight));
            } else if (Instabug.getTheme() == ColorTheme.InstabugColorThemeDark) {
                ViewColors.applyColor(root, ColorResources.ColorLookup.getColor(context, colorForDark));
            }
        }
    }


    /**
     * The write is skipped without notice when SessionManager or its preferences are null.
     */
    public static void setPushTokenSent(boolean sent) {
        if (SessionManager.getInstance() != null && SessionManager.getInstance().prefs != null)
            SessionManager.getInstance().prefs.edit().putBoolean(
                    "ibc_is_push_notification_token_sent",
                    sent
            ).apply();
    }

    /**
     * Yields the empty string when the manager or its preferences are missing or the key is
     * absent, so callers test for emptiness.
     */
    public static String getPushNotificationToken() {
        String pushNotifToken = "";
        if (SessionManager.getInstance() != null && SessionManager.getInstance().prefs != null) {
            pushNotifToken = SessionManager.getInstance().prefs.getString("ibc_push_notification_token", "");
        }

        return pushNotifToken;
    }

    /**
     * Every path without a stored value returns the current time: d.b() returning null, null
     * preferences, or an absent key. A first call therefore reports roughly now, not 0.
     */
    public static long getLastSeenTimestamp() {
        long lastSeen;
        if (com.instabug.library.settings.d.b() != null) {
            SafeSharedPreferences prefs = SessionManager.getInstance().prefs;
            lastSeen = prefs == null
                    ? System.currentTimeMillis()
                    : prefs.getLong("last_seen_timestamp", System.currentTimeMillis());
        } else {
            lastSeen = System.currentTimeMillis();
        }
        return lastSeen;
    }

    public static boolean isFeatureAvailable(String featureKey) {
        return FeatureFlags.getInstance().isAvailable(featureKey);
    }

    /**
     * Only ENABLED counts, so any other ToggleState gives false. Availability is a separate
     * FeatureFlags query.
     */
    public static boolean isFeatureEnabled(String featureKey) {
        return FeatureFlags.getInstance().getStatus(featureKey) == ToggleState.ENABLED;
    }

    public static void setFeatureState(@NonNull String featureKey, @NonNull ToggleState state) {
        FeatureFlags.getInstance().setStatus(featureKey, state);
    }

    public static ToggleState getFeatureStatus(@NonNull String featureKey) {
        return FeatureFlags.getInstance().getStatus(featureKey);
    }

    /**
     * Passes CrashPlugin.class to c_2.a and asks the returned plugin whether its feature is
     * enabled. A null plugin gives false, and so does a ClassNotFoundException after its stack
     * trace is printed.
     */
    public static boolean isCrashFeatureEnabled() {
        try {
            com.instabug.library.core.plugin.a_2 plugin =
                    com.instabug.library.core.plugin.c_2.a(CrashPlugin.class);
            if (plugin != null) {
                return plugin.isFeatureEnabled();
            } else {
                return false;
            }
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
        }

        return false;
    }

    public static Locale getLocale(Context context) {
        AppTheme.getInstance();
        return AppTheme.getLocale(context);
    }

    public static int getLocaleId() {
        AppTheme.getInstance();
        return AppTheme.getLocaleId();
    }

    /**
     * The && chain checks d.b() and the preferences before reading, so either being null gives
     * false rather than an exception. An absent key also gives false.
     */
    public static boolean isUsersPageEnabled() {
        return com.instabug.library.settings.d.b() != null &&
                SessionManager.getInstance().prefs != null &&
                SessionManager.getInstance().prefs.getBoolean(
                        "ib_is_users_page_enabled",
                        false);
    }

    public static Activity getTopActivity() {
        return TraceSettings.tracker.getCurrentActivity();
    }

    /**
     * Prefers the data of an ActiveSession from SessionStoreHolder, read under its lock. If the
     * state is of another kind or its data is null, SessionCache's current record is returned
     * instead. The two reads take separate locks, so they are not one atomic view.
     */
    public static SessionData getCurrentUser() {
        SessionData sessionData;
        synchronized (SessionStoreHolder.lock) {
            SessionState sessionState = SessionStoreHolder.current;
            if (sessionState instanceof ActiveSession) {
                sessionData = ((ActiveSession) sessionState).data;
            } else {
                sessionData = null;
            }
        }
        if (sessionData != null) {
            return sessionData;
        }

        SessionCache sessionCache = SessionCache.getInstance();
        SessionRecord current;
        synchronized (sessionCache) {
            current = sessionCache.current;
        }
        return current;
    }

    /**
     * Returns true only when the map holds true for featureName; an absent key gives false. Either
     * outcome is logged.
     */
    public static boolean isExperimentalFeatureEnabled(String featureName) {
        ConcurrentHashMap<String, Boolean> experimentalFeatures = FeatureFlags.getInstance().experimentalFeatures;
        if (experimentalFeatures.containsKey(featureName) && experimentalFeatures.get(featureName) != null) {
            InstabugSDKLogger.d("IBG-Core", "Experimental Feature " + featureName + " availability is " + experimentalFeatures.get(featureName));
            return experimentalFeatures.get(featureName);
        } else {
            InstabugSDKLogger.d("IBG-Core", "Experimental Feature " + featureName + " availability not found, returning false");
            return false;
        }
    }

    /**
     * A maxDays of 0 always gives false; otherwise sessionsCount must not exceed it. For example,
     * with maxDays 5, a count of 5 gives true and 6 gives false.
     */
    public static boolean isWithinSessionLimit(int sessionsCount) {
        int maxDays = a_2.g().u;
        if (maxDays != 0) {
            return sessionsCount <= maxDays;
        }
        return false;
    }

    /**
     * Because || stops at the first true, c_2.g() is called only when c, l and n are all false.
     */
    public static boolean isSpecialModeActive() {
        return a_2.g().c ||
                a_2.g().l ||
                a_2.g().n ||
                com.instabug.library.core.plugin.c_2.g();
    }


    /**
     * UnsatisfiedLinkError is an Error, not an Exception, so it is caught explicitly. Either
     * failure is logged and becomes false.
     */
    public static boolean encryptAttachment(String fileName) {
        try {
            return AttachmentCrypto.encrypt(fileName);
        } catch (Exception | UnsatisfiedLinkError e) {
            InstabugSDKLogger.e("IBG-Core", "Can't Encrypt attachment", e);
            return false;
        }
    }

    /**
     * Submits a DecryptTask to the "Files-Encryption" executor and blocks on get() until the task
     * completes. Boolean.TRUE.equals maps a null or false result to false. Interruption, a task
     * exception or a link error is logged and also gives false.
     */
    public static boolean decryptAttachment(String fileName) {
        try {
            @SuppressWarnings("SimplifiableConditionalExpression")
            boolean isDecrypted = Boolean.TRUE.equals(
                    PoolProvider.getSingleThreadExecutor("Files-Encryption")
                            .submit(new DecryptTask(fileName))
                            .get()
            );
            return isDecrypted;
        } catch (Exception | UnsatisfiedLinkError e) {
            InstabugSDKLogger.e("IBG-Core", "Can't Decrypt attachment", e);
            return false;
        }
    }

    /**
     * Never returns null. Encrypted files go through readDecrypted, plain files are read whole and
     * marked successful, and any failure yields an empty array with success false.
     */
    @NonNull
    public static FileResult readAttachment(String fileName) {
        try {
            return AttachmentCrypto.isEncrypted(fileName) ?
                    AttachmentCrypto.readDecrypted(fileName) :
                    new FileResult(readUnencryptedFile(fileName), true);
        } catch (Exception | UnsatisfiedLinkError e) {
            InstabugSDKLogger.e("IBG-Core", "Can't Decrypt attachment", e);
            return new FileResult(new byte[]{}, false);
        }
    }

    /**
     * Sizes the buffer from file.length() narrowed to int and fills it with one read() call, so an
     * empty file gives a zero-length array. A missing file throws from the FileInputStream
     * constructor. The stream is closed in finally even when read throws.
     */
    private static byte[] readUnencryptedFile(String fileName) throws IOException {
        File file = new File(fileName);
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            //noinspection ReadWriteStreamInspection
            fis.read(bytes);
        } finally {
            if (fis != null) fis.close();
        }
        return bytes;
    }

    /**
     * Returns the field itself, so callers share the same map that a_2.g() holds.
     */
    public static LinkedHashMap<Uri, String> getAttachmentUris() {
       return a_2.g().h;
    }

    /**
     * Logs only whether the email is empty, never the address itself. The value is stored only
     * when both the manager and its editor exist; otherwise it is dropped without notice.
     */
    public static void setEnteredEmail(String email) {
        InstabugSDKLogger.d("IBG-Core",
                "setEnteredEmail: ".concat(email != null && !email.isEmpty() ? "non-empty-email" : "empty-email"));
        AppTheme.getInstance();
        if (SessionManager.getInstance() != null) {
            SharedPreferences.Editor editor = SessionManager.getInstance().editor;
            if (editor != null) {
                editor.putString("entered_email", email);
                editor.apply();
            }
        }
    }

    /**
     * Follows the same flow as setEnteredEmail, for the name.
     */
    public static void setEnteredUsername(String username) {
        InstabugSDKLogger.d("IBG-Core",
                "setEnteredUsername: ".concat(username != null && !username.isEmpty() ? "non-empty-username" : "empty_username"));
        AppTheme.getInstance();
        if (SessionManager.getInstance() != null) {
            SharedPreferences.Editor editor = SessionManager.getInstance().editor;
            if (editor != null) {
                editor.putString("entered_name", username);
                editor.apply();
            }
        }
    }
}
