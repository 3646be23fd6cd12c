/*
 * Static helpers for several separate SDK jobs. They show the fragment for a survey's first
 * question, resend the push token, write a ReportState row to the user_interaction table, build
 * plugin prompt options for feature requests and chat, map an index to a prefix string, build a
 * non-fatal UploadRecord from a throwable, and lazily create a shared store. navigateToSurvey
 * picks the fragment and hands it to navigateToFragment, and updateState builds its row through
 * toContentValues. Shared state sits in static fields, most of them built when the class loads and
 * store built on the first getStore call.
 */
package survey;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.sync.ActionHandler;

import app.anr2.AnrReporter;

import ui.text.CallbackAdapter;

import chat.ChatManager;

import choice.MultipleChoiceFragment;

import bug.report.DataCollector;

import com.instabug.survey.R;

import com.instabug.library.Instabug;
import app.core2.FeatureType;
import app.core2.ToggleState;

import lorrarel.CrashReporting;

import database.DatabaseManager;
import database.SqlDatabase;

import errors.ErrorLogger;

import events.ProductEvents;

import executors.ExecutorPool;

import analytics.tasks.FeatureFlags2;

import com.instabug.library.util.InstabugSDKLogger;

import model.UploadRecord;

import nps.NpsFragment;

import opentext.OpenTextFragment;

import org.json.JSONException;

import prefs.SafeSharedPreferences;

import app.survey.rating.ConfirmationPromptFragment;

import background.tasks.PushTokenService;

import rating.RatingFragment;

import sdk.SdkHelper;

import sessions.SessionManager;

import app.core4.ReportState;

import app.support.SessionStore;

import surveycore.SurveyManager;
import surveycore.SurveyPrefs;

import surveymodel.Survey;

import app.ui.keyboard.LocaleText;
import app.ui.keyboard.PluginText;

import instabug.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Abstract and made only of static members, so callers use it through the class and never through
 * an instance.
 */
public abstract class SurveyUtils {
    public static final ExecutorPool executor = new ExecutorPool(5);
    public static helper.CoreHelper sdkHelper;
    public static final chat.ChatCache threadPool = new chat.ChatCache(1);
    /**
     * Stays null until the first getStore call, which creates it; later calls return that same
     * object.
     */
    public static SessionStore store;
    public static perflog.FeatureHelper featureHelper;
    public static final ProductEvents handler = new ProductEvents(9);
    public static final AnrReporter dispatcher = new AnrReporter(9);
    public static final ErrorLogger lock = new ErrorLogger();

    /**
     * Swaps the survey container's contents for baseFragment with the given enter and exit
     * animations; when fragmentManager is null it only logs a warning and nothing is shown.
     */
    public static void navigateToFragment(FragmentManager fragmentManager, BaseFragment baseFragment, int enterAnim, int exitAnim) {
        if (fragmentManager != null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The two zeros set no pop animations, and since the transaction is never added to the
            // back stack, Back does not return to the replaced fragment.
            transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
            transaction.replace(R.id.instabug_fragment_container, baseFragment, null);
            // AndroidX commit schedules the transaction on the main thread rather than running it
            // immediately, so the new fragment is not attached when this method returns.
            transaction.commit();
            return;
        }
        InstabugSDKLogger.w("IBG-Surveys", "couldn't navigate to fragment " + baseFragment.getTag() + " fragmentManager is null");
    }

    /**
     * Chooses a screen from the type of the first question: 0 opens NpsFragment, 1 RatingFragment,
     * 2 MultipleChoiceFragment, 3 OpenTextFragment and 5 ConfirmationPromptFragment, while any
     * other type, such as 4, shows nothing. The survey must hold at least one question, because
     * every branch test reads index 0.
     */
    public static void navigateToSurvey(FragmentManager fragmentManager, Survey survey, int enterAnim, int exitAnim) {
        if (survey.questions.get(0).type == 0) {
            int typeId = NpsFragment.TYPE_ID;
            Bundle bundle = new Bundle();
            // The four question fragments receive both the survey and its first question under the
            // keys "survey" and "question", and any fragment added to this chain must read the
            // same keys.
            bundle.putSerializable("survey", survey);
            bundle.putSerializable("question", survey.questions.get(0));
            NpsFragment npsFragment = new NpsFragment();
            npsFragment.setArguments(bundle);
            navigateToFragment(fragmentManager, npsFragment, enterAnim, exitAnim);
        } else if (survey.questions.get(0).type == 1) {
            int typeId = RatingFragment.TYPE_ID;
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("survey", survey);
            bundle2.putSerializable("question", survey.questions.get(0));
            RatingFragment ratingFragment = new RatingFragment();
            ratingFragment.setArguments(bundle2);
            navigateToFragment(fragmentManager, ratingFragment, enterAnim, exitAnim);
        } else if (survey.questions.get(0).type == 2) {
            int typeId = MultipleChoiceFragment.TYPE_ID;
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("survey", survey);
            bundle3.putSerializable("question", survey.questions.get(0));
            MultipleChoiceFragment multipleChoiceFragment = new MultipleChoiceFragment();
            multipleChoiceFragment.setArguments(bundle3);
            navigateToFragment(fragmentManager, multipleChoiceFragment, enterAnim, exitAnim);
        } else if (survey.questions.get(0).type == 3) {
            int typeId = OpenTextFragment.TYPE_ID;
            Bundle bundle4 = new Bundle();
            bundle4.putSerializable("survey", survey);
            bundle4.putSerializable("question", survey.questions.get(0));
            OpenTextFragment openTextFragment = new OpenTextFragment();
            openTextFragment.setArguments(bundle4);
            navigateToFragment(fragmentManager, openTextFragment, enterAnim, exitAnim);
        } else if (survey.questions.get(0).type == 5) {
            int prefsTypeId = SurveyPrefs.TYPE_ID;
            SurveyManager.getInstance();
            int typeId = ConfirmationPromptFragment.TYPE_ID;
            Bundle bundle5 = new Bundle();
            // Unlike the other branches, the confirmation prompt receives only the survey, under
            // its own key, with no question argument.
            bundle5.putSerializable("KEY_SURVEY_ARGUMENT", survey);
            ConfirmationPromptFragment promptFragment = new ConfirmationPromptFragment();
            promptFragment.setArguments(bundle5);
            navigateToFragment(fragmentManager, promptFragment, enterAnim, exitAnim);
        }
    }

    /**
     * Passing true first clears the sent flag through SdkHelper. The sent state is then read from
     * SessionManager preferences, defaulting to false when the manager or its preferences are
     * missing. The token is sent only when it is not marked sent, is non-null and non-empty, and
     * an application context exists.
     */
    public static void syncPushToken(boolean resetSentFlag) {
        if (resetSentFlag) {
            SdkHelper.setPushTokenSent(false);
        }
        String pushNotificationToken = SdkHelper.getPushNotificationToken();
        boolean tokenSent = false;
        if (SessionManager.getInstance() != null) {
            SessionManager sessionManager = SessionManager.getInstance();
            SafeSharedPreferences safeSharedPreferences = sessionManager.preferences;
            if (safeSharedPreferences != null) {
                tokenSent = safeSharedPreferences.getBoolean("ibc_is_push_notification_token_sent", false);
            }
        }
        if (!tokenSent && pushNotificationToken != null && !pushNotificationToken.isEmpty() && Instabug.getApplicationContext() != null) {
            PushTokenService service;
            // Locking on the class object makes concurrent callers create the shared
            // PushTokenService once and then reuse it; send runs after the lock is released.
            synchronized (PushTokenService.class) {
                if (PushTokenService.instance == null) {
                    PushTokenService.instance = new PushTokenService();
                }
                service = PushTokenService.instance;
            }
            service.send();
        }
    }

    /**
     * Being static synchronized, updates are serialized on the class lock. The WHERE clause
     * matches the row by survey_id (startTime), uuid (label) and action_on_type (state).
     */
    public static synchronized void updateState(ReportState state) {
        SqlDatabase database = DatabaseManager.getInstance().openDatabase();
        // A null label becomes the text "null", the same substitution toContentValues makes, so a
        // row written with a null label can still be found here.
        String[] whereArgs = {String.valueOf(state.startTime), state.label == null ? "null" : state.label, String.valueOf(state.state)};
        try {
            database.beginTransaction();
            // toContentValues runs before update and may throw JSONException, in which case
            // nothing is updated; the error is logged and reported as a non-fatal instead of being
            // rethrown.
            database.update("user_interaction", toContentValues(state), "survey_id=? AND uuid=? AND action_on_type=?", whereArgs);
            database.setTransactionSuccessful();
            InstabugSDKLogger.d("IBG-Surveys", "survey user interaction with survey id: " + state.startTime + " and uuid: " + state.label + " has been updated ");
        } catch (JSONException e) {
            InstabugSDKLogger.w("IBG-Surveys", "survey updating failed due to " + e.getMessage());
            CrashReporting.reportNonFatal(0, "survey updating failed due to " + e.getMessage(), e);
            return;
        } finally {
            // The finally block runs after a success, after the caught-exception return, and
            // before any other exception propagates, so every beginTransaction is followed by
            // endTransaction.
            database.endTransaction();
            synchronized (database) {
            }
        }
    }

    /**
     * Column names do not follow field names (lastSeen goes to dismissed_at, lastUpdated to
     * shown_at, endIndex to attemptCount, startIndex to eventIndex), so edit the row layout by
     * this mapping, not by name. Booleans are stored as 1 or 0.
     */
    public static ContentValues toContentValues(ReportState state) throws JSONException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("survey_id", Long.valueOf(state.startTime));
        String label = state.label;
        if (label == null) {
            // Stored as the literal text "null", matching the WHERE argument updateState builds.
            label = "null";
        }
        contentValues.put("uuid", label);
        contentValues.put("action_on_type", Integer.valueOf(state.state));
        // buffer.toJson is the only call that can throw the declared JSONException.
        contentValues.put("surveyTargeting", state.buffer.toJson());
        contentValues.put("answered", Integer.valueOf(state.sent ? 1 : 0));
        contentValues.put("dismissed_at", Long.valueOf(state.lastSeen));
        contentValues.put("shown_at", Long.valueOf(state.lastUpdated));
        contentValues.put("isCancelled", Integer.valueOf(state.closed ? 1 : 0));
        contentValues.put("attemptCount", Integer.valueOf(state.endIndex));
        contentValues.put("eventIndex", Integer.valueOf(state.startIndex));
        contentValues.put("shouldShowAgain", Integer.valueOf(state.enabled ? 1 : 0));
        contentValues.put("sessionCounter", Integer.valueOf(state.retryCount));
        contentValues.put("is_already_shown", Integer.valueOf(state.active ? 1 : 0));
        return contentValues;
    }

    /**
     * Returns a list holding at most one option. The feature-request option is added only when
     * FEATURE_REQUESTS is available, experimentally enabled and enabled, and all three checks run
     * before the test; otherwise the list is empty.
     */
    public static ArrayList getRequestFeatureItems(Context context) {
        ArrayList arrayList = new ArrayList(1);
        FeatureFlags2.getInstance();
        boolean featureAvailable = SdkHelper.isFeatureAvailable("FEATURE_REQUESTS");
        boolean experimentalEnabled = SdkHelper.isExperimentalFeatureEnabled("FEATURE_REQUESTS");
        boolean featureEnabled = SdkHelper.isFeatureEnabled("FEATURE_REQUESTS");
        if (((featureAvailable && experimentalEnabled && featureEnabled) ? 1 : 0) != 0) {
            com.instabug.library.core.plugin.PluginPromptOption option = new com.instabug.library.core.plugin.PluginPromptOption();
            option.order = 5;
            option.invocationMode = 3;
            option.icon = com.instabug.featuresrequest.R.drawable.ibg_core_ic_request_feature;
            FeatureType.Kind kind = FeatureType.Kind.REQUEST_FEATURE;
            Locale locale = SdkHelper.getLocale(context);
            // Each text takes a localized default string, which PluginText.getText resolves
            // against the matching FeatureType kind; the locale is looked up separately for the
            // title and for the description.
            option.title = PluginText.getText(kind, LocaleText.getString(com.instabug.library.R.string.instabug_str_request_feature, context, locale, null));
            FeatureType.Kind kind2 = FeatureType.Kind.REQUEST_FEATURE_DESCRIPTION;
            Locale locale2 = SdkHelper.getLocale(context);
            option.description = PluginText.getText(kind2, LocaleText.getString(com.instabug.library.R.string.ib_fr_request_feature_description, context, locale2, null));
            option.onInvocationListener = new ActionHandler(2, context);
            arrayList.add(option);
        }
        return arrayList;
    }

    /**
     * Returns at most one chat option: IN_APP_MESSAGING must be ENABLED, REPLIES must be enabled
     * and at least one chat must exist. Otherwise the list is empty.
     */
    public static ArrayList getChatPluginItems(Context context) {
        ArrayList arrayList = new ArrayList();
        boolean messagingEnabled = SdkHelper.getFeatureStatus("IN_APP_MESSAGING") == ToggleState.ENABLED;
        boolean repliesEnabled = messagingEnabled;
        // REPLIES is checked only after messaging is found enabled; when messaging is off the flag
        // stays false.
        if (messagingEnabled) {
            repliesEnabled = SdkHelper.isFeatureEnabled("REPLIES");
        }
        if (repliesEnabled && ChatManager.getChats().size() > 0) {
            com.instabug.library.core.plugin.PluginPromptOption option = new com.instabug.library.core.plugin.PluginPromptOption();
            option.invocationMode = -1;
            option.initialScreenshotRequired = false;
            int unreadCount = ChatManager.getUnreadCount();
            // The badge count is clamped to 0 through 99: 150 unread shows 99, -3 shows 0 and 42
            // shows 42.
            if (unreadCount > 99) {
                option.notificationCount = 99;
            } else if (unreadCount < 0) {
                option.notificationCount = 0;
            } else {
                option.notificationCount = unreadCount;
            }
            option.order = 2;
            option.icon = com.instabug.chat.R.drawable.ibg_core_ic_talk_to_us;
            option.onInvocationListener = new CallbackAdapter(3, context);
            arrayList.add(option);
        }
        return arrayList;
    }

    /**
     * Returns false when there is no current user. Otherwise it returns true only when
     * IN_APP_MESSAGING is ENABLED and either CHATS or REPLIES is enabled. This differs from
     * getChatPluginItems, which ignores the current user, requires REPLIES itself and needs an
     * existing chat.
     */
    public static boolean isChatEnabled() {
        boolean chatEnabled = false;
        if (SdkHelper.getCurrentUser() != null) {
            boolean messagingEnabled = SdkHelper.getFeatureStatus("IN_APP_MESSAGING") == ToggleState.ENABLED;
            chatEnabled = messagingEnabled;
            if (messagingEnabled) {
                chatEnabled = SdkHelper.isFeatureEnabled("CHATS") || SdkHelper.isFeatureEnabled("REPLIES");
            }
        }
        return chatEnabled;
    }

    /**
     * Indices 0 through 26 each return a one-character string; any other index, including
     * negatives, returns the empty string.
     */
    public static String getPrefixChar(int i) {
        switch (i) {
            case 0:
                return "P";
            case 1:
                return "\u0100";
            case 2:
                return "\u0101";
            case 3:
                return "\u0102";
            case 4:
                return "\u0103";
            case 5:
                return "\u0104";
            case 6:
                return "\u0105";
            case 7:
                return "\u0106";
            case 8:
                return "\u0107";
            case 9:
                return "\u0108";
            case 10:
                return "\u0109";
            case 11:
                return "\u010a";
            case 12:
                return "\u010b";
            case 13:
                return "\u010c";
            case 14:
                return "\u010d";
            case 15:
                return "\u010e";
            case 16:
                return "\u010f";
            case 17:
                return "\u0110";
            case 18:
                return "\u0111";
            case 19:
                return "\u0112";
            case 20:
                return "\u0113";
            case 21:
                return "\u0114";
            case 22:
                return "\u0115";
            case 23:
                return "\u0116";
            case 24:
                return "\u0117";
            case 25:
                return "\u0118";
            case 26:
                return "\u0119";
            default:
                return "";
        }
    }

    /**
     * The stack text starts with the throwable's canonical name on its own line, left out when
     * that name is null, followed by one tab-prefixed "at" line per frame. Location fields come
     * from stackTraceElement and stay unset when it is null. Any exception, for example one from a
     * null throwable, is logged and the partly filled record is still returned.
     */
    public static UploadRecord createNonFatal(StackTraceElement stackTraceElement, Throwable throwable, String message, int level) {
        UploadRecord nonFatal = new UploadRecord();
        try {
            Throwable metaData = throwable;
            // getName and getCanonicalName differ for nested classes: a.B$C here against a.B.C in
            // the stack text header.
            nonFatal.exceptionType = metaData.getClass().getName();
            nonFatal.message = message;
            StackTraceElement[] stackTrace = metaData.getStackTrace();
            String canonicalName = metaData.getClass().getCanonicalName();
            StringBuilder sb = new StringBuilder();
            if (canonicalName != null) {
                sb.append(canonicalName);
                sb.append("\n");
            }
            for (StackTraceElement frame : stackTrace) {
                sb.append("\t at ");
                sb.append(frame.toString());
                sb.append("\n");
            }
            nonFatal.stackTrace = sb.toString();
            nonFatal.level = level;
            StackTraceElement element = stackTraceElement;
            if (element != null) {
                if (element.getClassName() != null) {
                    nonFatal.className = element.getClassName();
                }
                if (element.getFileName() != null) {
                    nonFatal.fileName = element.getFileName();
                }
                if (element.getMethodName() != null) {
                    nonFatal.methodName = element.getMethodName();
                }
                // The line number is copied as given; StackTraceElement reports a negative value
                // when it is unknown.
                nonFatal.lineNumber = element.getLineNumber();
            } else {
                InstabugSDKLogger.w("IBG-Core", "Incomplete non-fatal stacktrace");
            }
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", "Something went wrong while creating non-fatal", e);
        }
        return nonFatal;
    }

    /**
     * The return type is DataCollector, so callers see the lazily created SessionStore only
     * through that type.
     */
    public static DataCollector getStore() {
        if (store == null) {
            store = new SessionStore((Object) null);
        }
        return store;
    }
}
