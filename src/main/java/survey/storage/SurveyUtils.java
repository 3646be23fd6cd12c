/*
 * Collects static helpers for survey storage and UI. They read and write rows of surveys_table,
 * mapping each Survey to and from a cursor or ContentValues keyed by survey_id, and they migrate,
 * encrypt or decrypt preference files. They also format throwables as text and JSON, and drive a
 * drag-to-resize gesture on a container view. The gesture state lives in public static fields
 * shared by handleTouch and onDragTouchEvent, so all callers share one set of drag state, and
 * handleTouch must run before onDragTouchEvent to capture initialHeight. The partial survey
 * writers go through updateSurveyRow, while getSurveyById and saveSurvey get their database from
 * DatabaseManager.
 */
package survey.storage;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.t_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lorrarel.CrashReporting;

import app.webview.CompatUtils;

import database.DatabaseManager;
import database.SqlDatabase;

import disposables.Disposable;

import disposal.DisposableHelper;

import encryption.Encryptor;

import gesture.Callback;
import gesture.HeightAnimatorListener;

import io.reactivexport.exceptions.ProtocolViolationException;

import json.JsonName;

import com.instabug.library.util.InstabugSDKLogger;

import com.google.protobuf.CodedOutputStream;

import model.UploadRecord;

import state.SurveyState;

import survey.Survey;
import survey.SurveyQuestion;
import survey.ThanksList;

import app.core4.Condition;
import app.core4.ConditionGroup;
import app.core4.LocaleSettings;
import targeting.UserInteraction;

import instabug.ui.BaseFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static apart from the abstract write method, so subclasses supply only write and
 * everything else is called on the class itself.
 */
public abstract class SurveyUtils {
    /**
     * Old preference file names. migrateLegacyPrefs moves entry i into prefNames[i], so both
     * arrays must keep the same order and at least three entries.
     */
    public static final String[] legacyPrefNames = {
            "APM_SHARED_PREFERENCES",
            "SHARED_PREFERENCES_NDK_CRASHES",
            "com.instabug.chat"
    };
    public static final String[] prefNames = {
            "instabug_apm",
            "instabug_ndk_crashes",
            "instabug_chat"
    };
    /**
     * Eight preference file names. Each is a valid prefName argument for migratePrefsFile.
     */
    public static final String[] allPrefFileNames = {
            "instabug",
            "instabug_apm",
            "instabug_chat",
            "instabug_announcements",
            "instabug_bug_reporting",
            "instabug_crash",
            "instabug_survey",
            "instabug_ndk_crashes"
    };

    /**
     * Builds the throwable's toString line, then one tab-indented "at" line per frame. The frames
     * are capped at 200, so a 350-frame trace yields 201 lines. Causes are not followed here;
     * throwableToJson recurses for them. A null e throws NullPointerException at e.toString().
     */
    public static String stackTraceToString(final Throwable e) {
        StringBuilder sb = new StringBuilder(e.toString());
        sb.append("\n");
        StackTraceElement[] stack = e.getStackTrace();
        int maxNbElem = Math.min(stack.length, 200);
        for (int i = 0; i < maxNbElem; ++i) {
            sb.append("\t at ").append(stack[i].toString()).append("\n");
        }
        return sb.toString();
    }

    /**
     * Picks the JSON key for a field. Without a JsonName annotation it uses the Java field name.
     * When isReadForm is true it uses the annotation's name. Otherwise it uses alternate if that
     * is non-empty, else name. Example: name "a" and alternate "b" give "a" when isReadForm is
     * true and "b" when it is false.
     */
    public static String getFieldKey(Field field, boolean isReadForm) {
        JsonName jsonName = field.getAnnotation(JsonName.class);
        if (jsonName == null) {
            return field.getName();
        }

        if (isReadForm) {
            return jsonName.name();
        }

        return jsonName.alternate().isEmpty()
                ? jsonName.name()
                : jsonName.alternate();
    }

    /**
     * Returns an empty object for a null e. Otherwise it fills the keys name, location (when the
     * top frame has a file), exception, message (when non-null), stackTrace, and cause, which is
     * built recursively with the same threadClassName. A JSONException is logged, and the partly
     * filled object is still returned.
     */
    public static JSONObject throwableToJson(String threadClassName, Throwable e) {
        JSONObject jsonObject = new JSONObject();
        if (e == null) {
            return jsonObject;
        }
        try {
            String crashName = e.getClass().getName();
            if (threadClassName != null) {
                // Example: an IllegalStateException with threadClassName Worker is named
                // java.lang.IllegalStateException-Worker.
                crashName = crashName + "-" + threadClassName;
            }
            jsonObject.put("name", crashName);
            StackTraceElement elem = null;
            // The top frame is used only when the trace array exists and is non-empty.
            if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
                elem = e.getStackTrace()[0];
            }
            // location reads file:line, for example Foo.java:42. A missing frame or file name
            // skips the key and logs two debug hints instead.
            if (elem != null && elem.getFileName() != null) {
                jsonObject.put("location", elem.getFileName() + ":" + elem.getLineNumber());
            } else {
                InstabugSDKLogger.d("IBG-CR",
                        "Incomplete crash stacktrace, if you're using Proguard, add the following line to your configuration file to have file name and line number in your crash report:");
                InstabugSDKLogger.d("IBG-CR",
                        "-keepattributes SourceFile,LineNumberTable");
            }
            jsonObject.put("exception", e.toString());
            if (e.getMessage() != null) {
                jsonObject.put("message", e.getMessage());
            }
            jsonObject.put("stackTrace", stackTraceToString(e));
            if (e.getCause() != null) {
                // Each cause nests one level deeper under its parent's cause key, with the thread
                // suffix repeated on every level.
                jsonObject.put("cause", throwableToJson(threadClassName, e.getCause()));
            }
        } catch (JSONException jsonException) {
            InstabugSDKLogger.e("IBG-CR", jsonException.getMessage() != null ? jsonException.getMessage() : "Json exception while creating formatted exception", jsonException);
        }
        return jsonObject;
    }

    /**
     * Reads the cursor's current row into a new Survey, so the caller must already have moved the
     * cursor onto a row. Integer flag columns become true only when they hold exactly 1, so 0 and
     * 2 both give false. JSON text columns are parsed with new JSONArray, so text that is not a
     * JSON array raises JSONException to the caller. The method is synchronized on the class,
     * sharing that lock with the other static synchronized methods.
     */
    public static synchronized Survey surveyFromCursor(Cursor cursor) throws JSONException {
        int columnIndexID = cursor.getColumnIndex("survey_id");
        int columnIndexSurveyType = cursor.getColumnIndex("survey_type");
        int columnIndexIsInAppRating = cursor.getColumnIndex("in_app_rating");
        int columnIndexTitle = cursor.getColumnIndex("survey_title");
        int columnIndexToken = cursor.getColumnIndex("survey_token");
        int columnIndexOperator = cursor.getColumnIndex("conditions_operator");
        int columnIndexAnswered = cursor.getColumnIndex("answered");
        int columnIndexLastDismissed = cursor.getColumnIndex("dismissed_at");

        int columnIndexShownAt = cursor.getColumnIndex("shown_at");
        int columnIndexCancelled = cursor.getColumnIndex("isCancelled");
        int columnIndexAttemptsCount = cursor.getColumnIndex("attemptCount");
        int columnIndexEventPosition = cursor.getColumnIndex("eventIndex");
        int columnIndexShouldShowAgain = cursor.getColumnIndex("shouldShowAgain");
        int columnIndexPaused = cursor.getColumnIndex("paused");
        int columnIndexSessionCounter = cursor.getColumnIndex("sessionCounter");
        int columnIndexQuestions = cursor.getColumnIndex("questions");
        int columnIndexThanks = cursor.getColumnIndex("thanks_list");
        int columnIndexTargetings = cursor.getColumnIndex("targetAudiences");
        int columnIndexAttributes = cursor.getColumnIndex("customAttributes");
        int columnIndexEvents = cursor.getColumnIndex("userEvents");
        int columnIndexSurveyState = cursor.getColumnIndex("surveyState");
        int columnIndexAudience = cursor.getColumnIndex("surveyTargeting");
        int columnIndexSupportedLocales = cursor.getColumnIndex("supportedLocales");
        int columnIndexIsLocalized = cursor.getColumnIndex("isLocalized");
        int columnIndexCurrentLocale = cursor.getColumnIndex("currentLocale");

        Long id = cursor.getLong(columnIndexID);
        int type = cursor.getInt(columnIndexSurveyType);
        int isInAppRating = cursor.getInt(columnIndexIsInAppRating);
        String title = cursor.getString(columnIndexTitle);
        String token = cursor.getString(columnIndexToken);
        String operator = cursor.getString(columnIndexOperator);
        int answered = cursor.getInt(columnIndexAnswered);
        int lastDismissed = cursor.getInt(columnIndexLastDismissed);

        int shownAt = cursor.getInt(columnIndexShownAt);
        int isCancelled = cursor.getInt(columnIndexCancelled);
        int attemptCount = cursor.getInt(columnIndexAttemptsCount);
        int eventPosition = cursor.getInt(columnIndexEventPosition);
        int shouldShowAgain = cursor.getInt(columnIndexShouldShowAgain);
        int paused = cursor.getInt(columnIndexPaused);
        int sessionCounter = cursor.getInt(columnIndexSessionCounter);

        String questions = cursor.getString(columnIndexQuestions);
        String thanks = cursor.getString(columnIndexThanks);
        String targeting = cursor.getString(columnIndexTargetings);
        String attributes = cursor.getString(columnIndexAttributes);
        String events = cursor.getString(columnIndexEvents);
        String surveyState = cursor.getString(columnIndexSurveyState);
        String audience = cursor.getString(columnIndexAudience);
        String supportedLocales = cursor.getString(columnIndexSupportedLocales);
        int isLocalized = cursor.getInt(columnIndexIsLocalized);
        String currentLocale = cursor.getString(columnIndexCurrentLocale);

        Survey survey = new Survey();
        survey.id = id;
        survey.type = type;
        // Flags are stored as integers, and only the value 1 counts as true.
        survey.inAppRating = isInAppRating == 1;
        survey.title = title;
        survey.token = token;
        UserInteraction userInteraction = survey.userInteraction;
        userInteraction.target.conditionsOperator = operator;
        userInteraction.answered = answered == 1;
        userInteraction.dismissedAt = lastDismissed;

        userInteraction.shownAt = shownAt;
        userInteraction.cancelled = isCancelled == 1;
        userInteraction.attemptCount = attemptCount;
        userInteraction.eventIndex = eventPosition;
        userInteraction.shouldShowAgain = shouldShowAgain == 1;
        survey.paused = paused == 1;
        userInteraction.sessionCounter = sessionCounter;

        // Each of these four columns must hold JSON array text, or the JSONArray constructor
        // throws and no Survey is returned.
        survey.questions = SurveyQuestion.fromJsonArray(new JSONArray(questions));
        survey.thanksList = ThanksList.fromJsonArray(new JSONArray(thanks));
        survey.userInteraction.target.targetAudiences = Condition.fromJsonArray(new JSONArray(targeting));
        survey.userInteraction.target.customAttributes = Condition.fromJsonArray(new JSONArray(attributes));
        survey.userInteraction.target.userEvents = Condition.fromJsonArray(new JSONArray(events));
        survey.userInteraction.surveyState = SurveyState.fromStateName(surveyState);
        // The surveyTargeting column text goes to setSurveyTargeting on a fresh ConditionGroup,
        // which then becomes userInteraction.target.
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.setSurveyTargeting(audience);
        survey.userInteraction.target = conditionGroup;
        // supportedLocales is parsed as a JSON array. currentLocale and the localized flag are set
        // after it on the same LocaleSettings.
        survey.localeSettings.setLocales(new JSONArray(supportedLocales));
        LocaleSettings localeSettings = survey.localeSettings;
        localeSettings.currentLocale = currentLocale;
        localeSettings.localized = isLocalized == 1;
        // isDismissible is looked up inline rather than with the other column indexes, and like
        // them it is true only for 1.
        survey.dismissible = cursor.getInt(cursor.getColumnIndex("isDismissible")) == 1;

        return survey;
    }



    /**
     * Copies each entry of each legacy file into the new file with the same index, then clears the
     * legacy file. Only Boolean, Float, Integer, Long and String values are copied; other types,
     * such as string sets from getAll, are dropped. A key already in the new file is overwritten
     * by the legacy value. A second run finds the legacy files empty and changes nothing.
     */
    public static void migrateLegacyPrefs(Context context) {
        // The bound 3 matches the length of both name arrays.
        for (int i = 0; i < 3; i++) {
            SharedPreferences oldPref = context.getSharedPreferences(legacyPrefNames[i], Context.MODE_PRIVATE);
            SharedPreferences newPref = context.getSharedPreferences(prefNames[i], Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = newPref.edit();
            for (Map.Entry<String, ?> data : oldPref.getAll().entrySet()) {
                if (data.getValue().getClass().equals(Boolean.class)) {
                    editor.putBoolean(data.getKey(), (Boolean) data.getValue());
                } else if (data.getValue().getClass().equals(Float.class)) {
                    editor.putFloat(data.getKey(), (Float) data.getValue());
                } else if (data.getValue().getClass().equals(Integer.class)) {
                    editor.putInt(data.getKey(), (Integer) data.getValue());
                } else if (data.getValue().getClass().equals(Long.class)) {
                    editor.putLong(data.getKey(), (Long) data.getValue());
                } else if (data.getValue().getClass().equals(String.class)) {
                    editor.putString(data.getKey(), (String) data.getValue());
                }
            }
            // The new file is committed before the old one is cleared. A failure in between leaves
            // the data in both files rather than in neither.
            editor.commit();

            SharedPreferences.Editor oldPrefEditor = oldPref.edit();
            oldPrefEditor.clear();
            oldPrefEditor.commit();
        }
    }

    /**
     * Rewrites each String value of one preference file in place, passing 1 to Encryptor for every
     * call. Non-string values are left untouched. All changes are committed once at the end,
     * synchronously.
     */
    public static void migratePrefsFile(Context context, String prefName, boolean isEncrypt) {
        InstabugSDKLogger.i("IBG-Core", "Migrating shared preferences file " + prefName);
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        for (Map.Entry<String, ?> data : pref.getAll().entrySet()) {
            if (data.getValue() instanceof String) {
                String value = (String) data.getValue();
                String newValue;
                if (isEncrypt) {
                    // A value counts as already encrypted only when decrypt returns non-null text
                    // that differs from it. Such values are kept as they are, so a repeated run
                    // does not encrypt twice. If decrypt returns null or the same text, the value
                    // is treated as plain and encrypted.
                    String decrypted = Encryptor.decrypt(1, value);
                    boolean isAlreadyEncrypted = (decrypted != null)
                            && (!value.equals(decrypted));
                    if (!isAlreadyEncrypted) {
                        newValue = Encryptor.encrypt(1, value);
                        // When encrypt returns null, the original text is written back unchanged.
                        if (newValue != null) {
                            value = newValue;
                        }
                    }
                } else {
                    // When decrypting, a null result keeps the stored text, so values that were
                    // never encrypted pass through.
                    newValue = Encryptor.decrypt(1, value);
                    if (newValue != null) {
                        value = newValue;
                    }
                }
                editor.putString(data.getKey(), value);
            }
        }
        editor.commit();
    }


    /**
     * Raw screen Y of the last touch point handled. Each MOVE measures its delta against it and
     * then usually advances it.
     */
    public static float lastRawY = -1;
    /**
     * Container height when the gesture started; -1 means it has not been captured. handleTouch
     * captures it, and the close, tap and expand paths reset it so the next gesture captures it
     * again.
     */
    public static int initialHeight = -1;
    /**
     * Touch-down position in view coordinates, compared on ACTION_UP with the release point to
     * detect a tap.
     */
    public static float downX;
    public static float downY;
    /**
     * Set once a drag has closed the view or a tap has fired, so ACTION_UP skips its snap-back and
     * close checks.
     */
    public static boolean isDragging = false;
    /**
     * Holds the listener weakly, so its owner can still be collected. handleTouch replaces it only
     * when it is unset or has been cleared.
     */
    public static WeakReference listenerRef;

    /**
     * Handles one event of a vertical drag that resizes container by editing lp.height in place
     * and reapplying lp. DOWN records positions. MOVE shrinks the height by the downward distance,
     * grows it by the upward distance, then compares it with initialHeight. UP chooses between
     * tap, close, expand and animating back to the start height. onSingleTap is used for both tap
     * and expand, and onClose for close. Other actions are ignored.
     */
    public static void onDragTouchEvent(MotionEvent event, boolean isTitle, boolean isDescription, Callback listener, final View container, final ViewGroup.LayoutParams lp) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                lastRawY = event.getRawY();
                return;
            }

            case MotionEvent.ACTION_MOVE: {
                float touchedViewY1 = lastRawY; // last recorded raw Y position
                float touchedViewY2 = event.getRawY(); // Y position of the point which the user is moving up or down
                // the user drags down when touchedViewY1 < touchedViewY2
                if (isDescription) {
                    // if user drags down
                    if (touchedViewY1 < touchedViewY2) {
                        // Example: lastRawY 400 and raw Y 430 give a 30 pixel drag down, so a
                        // height of 600 becomes 570.
                        lp.height = (int) (lp.height - (event.getRawY() - lastRawY));
                        container.setLayoutParams(lp);
                        lastRawY = event.getRawY();
                    } else if (lastRawY > event.getRawY()) {
                        // we cannot exceed original whole view height, so it should be lower than initial Height
                        if (lp.height < initialHeight) {
                            // Example upward: lastRawY 430, raw Y 400 and height 570 give 600. The
                            // cap is checked before adding, so one large move can still end above
                            // initialHeight.
                            lp.height = (int) (lp.height + (lastRawY - event.getRawY()));
                            container.setLayoutParams(lp);
                            // In this branch lastRawY advances only when the height changed. At
                            // the cap, later upward moves keep measuring from the older point.
                            lastRawY = event.getRawY();
                        }
                    }
                } else if (isTitle) {
                    // if user drags down
                    if (touchedViewY1 < touchedViewY2) {
                        lp.height = (int) (lp.height - (event.getRawY() - lastRawY));
                        container.setLayoutParams(lp);
                        lastRawY = event.getRawY();
                    } else if (lastRawY > event.getRawY()) {
                        // Title drags have no upper cap, which lets the ratio check below reach
                        // the expand threshold.
                        lp.height = (int) (lp.height + (lastRawY - event.getRawY()));
                        container.setLayoutParams(lp);
                        lastRawY = event.getRawY();
                    }
                } else {
                    // if user drags down
                    if (touchedViewY1 < touchedViewY2) {
                        lp.height = (int) (lp.height - (event.getRawY() - lastRawY));
                        container.setLayoutParams(lp);
                        lastRawY = event.getRawY();
                    } else if (lastRawY > event.getRawY()) {
                        // we cannot exceed original whole view height, so it should be lower than initial Height
                        if (lp.height < initialHeight) {
                            lp.height = (int) (lp.height + (lastRawY - event.getRawY()));
                            container.setLayoutParams(lp);
                        }
                        // Unlike the description branch, lastRawY advances here even at the cap,
                        // so a move back down shrinks from the current finger position.
                        lastRawY = event.getRawY();
                    }
                }

                // growing past twice the initial height counts as an expand
                if (isTitle) {
                    // Example: initialHeight 500 and height 1050 give 2.1, which calls
                    // onSingleTap. When isDescription is also set, the method returns early
                    // without touching isDragging. Titles return here, so they never reach the
                    // close check below during MOVE.
                    if ((float) (lp.height) / (float) initialHeight > 2) {
                        if (isDescription) {
                            return;
                        }
                        listener.onSingleTap();
                    }
                    isDragging = false;
                    return;
                }

                // shrinking below 70% of the initial height closes the view
                if ((float) (lp.height) / (float) initialHeight < 0.7F) {
                    isDragging = true;
                    listener.onClose();
                    initialHeight = -1;
                    return;
                } else {
                    isDragging = false;
                    return;
                }
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                float deltaX = Math.abs(downX - upX);
                float deltaY = Math.abs(downY - upY);
                // max movement in pixels that still counts as a tap
                int TOUCH_MIN_THRESHOLD = 5;
                boolean tapped = false;
                boolean resetInitialHeight = true;
                // A tap needs at most 5 pixels of movement on both axes, a title view, no earlier
                // drag and no description. Example: down at (10,10) and up at (13,14) counts as a
                // tap.
                if (deltaX <= TOUCH_MIN_THRESHOLD && deltaY <= TOUCH_MIN_THRESHOLD
                        && isTitle && !isDragging && !isDescription) {
                    listener.onSingleTap();
                    isDragging = true;
                    initialHeight = -1;
                    tapped = true;
                }
                // The release checks run only when no close or tap has happened yet in this
                // gesture.
                if (!isDragging) {
                    int startHeight = initialHeight;
                    int height = lp.height;
                    if (isTitle) {
                        // A title that shrank closes below 70% of its start height and otherwise
                        // animates back. Example: 500 to 400 gives 0.8, so it animates from 400
                        // back to 500.
                        if (startHeight != height && startHeight > height) {
                            if ((float) height / startHeight < 0.7F) {
                                isDragging = true;
                                listener.onClose();
                                initialHeight = -1;
                                resetInitialHeight = tapped;
                            } else {
                                animateHeight(container, height, startHeight);
                            }
                        } else if (startHeight == height || startHeight >= height) {
                            resetInitialHeight = tapped;
                        } else if ((float) height / startHeight > 1.4F) {
                            if (!isDescription) {
                                listener.onSingleTap();
                                initialHeight = -1;
                            }
                        } else {
                            animateHeight(container, height, startHeight);
                        }
                    } else {
                        // Non-title views animate back only after shrinking. A grown or unchanged
                        // height is left as it is.
                        if (startHeight == height || startHeight <= height) {
                            resetInitialHeight = tapped;
                        } else {
                            animateHeight(container, height, startHeight);
                        }
                    }
                } else {
                    // After an earlier close or tap, initialHeight is reset here only if a tap
                    // fired in this release.
                    resetInitialHeight = tapped;
                }
                // resetInitialHeight stays true on the animate-back and expand paths and whenever
                // a tap fired, so those gestures capture a fresh start height next time.
                if (!resetInitialHeight) {
                    return;
                }
                initialHeight = -1;
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Animates the view's height from fromHeight to toHeight over 300 ms. HeightAnimatorListener
     * receives each intermediate integer value. start returns at once, so the caller does not
     * wait, and a second call runs a parallel animator.
     */
    public static void animateHeight(View view, int fromHeight, int toHeight) {
        ValueAnimator anim = ValueAnimator.ofInt(fromHeight, toHeight);
        anim.addUpdateListener(new HeightAnimatorListener(view));
        anim.setDuration(300L);
        anim.start();
    }

    /**
     * Entry point for touch events. It finds the container to resize, captures its height on the
     * first event of a gesture, then forwards everything to onDragTouchEvent. For a title the
     * container is the direct parent; otherwise it is four parents up, so the view must sit at
     * that depth.
     */
    public static void handleTouch(
            View view,
            MotionEvent event,
            boolean isTitle,
            boolean isDescription,
            Callback listener) {
        if (SurveyUtils.listenerRef == null || SurveyUtils.listenerRef.get() == null) {
            //noinspection unchecked
            listenerRef = new WeakReference(listener);
        }

        View container = isTitle ? (View) view.getParent() : (View) view.getParent().getParent().getParent().getParent();
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Only the first event after a reset captures the height, so resizing mid-gesture does not
        // move the baseline.
        if (initialHeight == -1) {
            initialHeight = layoutParams.height;
        }
        onDragTouchEvent(
                event,
                isTitle,
                isDescription,
                listener,
                container,
                layoutParams);
    }

    /**
     * Begins a transaction on fragmentManager. It calls f with containerId, targetFragment and
     * tag, calls d with the tag only when addToBackStack is true, and calls j last.
     */
    static public void showFragment(final FragmentManager fragmentManager,
                                    final int containerId,
                                    final BaseFragment targetFragment,
                                    final String tag,
                                    final boolean addToBackStack) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.f(containerId, targetFragment, tag);
        if (addToBackStack) {
            transaction.d(tag);
        }
        transaction.j();
    }

    /**
     * Stores next in atomicReference only if the slot is empty; a null next throws
     * NullPointerException before anything is stored. If the slot was taken, next is disposed.
     * Unless the slot holds DisposableHelper.DISPOSED, a ProtocolViolationException naming clazz
     * is also passed to CrashReporting.onError. Reusing one instance for a second subscription is
     * therefore reported, while subscribing after disposal is silent.
     */
    public static void setOnce(AtomicReference atomicReference, Disposable next, Class clazz) {
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        boolean wasSet;
        // retry until the reference is set here or is found already set
        while (true) {
            // The loop repeats only when the compare fails and the re-read then sees null, meaning
            // the slot was cleared between the two reads.
            if (atomicReference.compareAndSet(null, next)) {
                wasSet = true;
                break;
            }
            if (atomicReference.get() != null) {
                wasSet = false;
                break;
            }
        }
        if (!wasSet) {
            next.dispose();
            if (atomicReference.get() != DisposableHelper.DISPOSED) {
                String name = clazz.getName();
                CrashReporting.onError(new ProtocolViolationException(t_2.a("It is not allowed to subscribe with a(n) ", name,
                        " multiple times. Please create a fresh instance of ", name,
                        " and subscribe that to the target source instead.")));
            }
        }
    }

    /**
     * Updates the columns in values on the row whose survey_id equals id, passing the id as a
     * bound argument. The log line is written even when no row matched. Synchronized on the class
     * like the other static synchronized methods.
     */
    public static synchronized void updateSurveyRow(SqlDatabase db, long id, ContentValues values) {
        db.update("surveys_table", values, "survey_id=? ", new String[]{String.valueOf(id)});
        InstabugSDKLogger.v("IBG-Surveys", "survey with id: " + id + " has been updated");
    }

    /**
     * Writes only questions, thanks_list and, when present, currentLocale; every other column of
     * the row is untouched. A null localeSettings or currentLocale leaves the stored locale as it
     * was. JSONException from the conversions propagates to the caller.
     */
    public static void updateSurveyPartial(SqlDatabase database, Survey survey) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("questions", SurveyQuestion.toJsonArray(survey.questions).toString());
        values.put("thanks_list", ThanksList.toJsonArray(survey.thanksList).toString());
        LocaleSettings localeSettings = survey.localeSettings;
        if (localeSettings != null) {
            String currentLocale = localeSettings.currentLocale;
            if (currentLocale != null) {
                values.put("currentLocale", currentLocale);
            }
        }

        updateSurveyRow(database, survey.id, values);
    }

    /**
     * Returns false for a null record or null sessionId. A sessionId starting with one of the
     * three listed prefixes is always ignored. Otherwise a blacklist item matches when its
     * sessionId equals the record's and each of its filePath, description and mimeType is either
     * null, acting as a wildcard, or equal to the record's. Example: an item {sessionId s,
     * filePath p, mimeType null} matches a record with s, p and any mime type.
     */
    public static boolean isIgnoredRequest(UploadRecord record, Set blackList) {
        if (record == null || record.sessionId == null) {
            return false;
        } else {
            String sessionId = record.sessionId;
            // isExactMatch first holds the prefix result, then is reused below for each item's
            // sessionId comparison.
            boolean isExactMatch = sessionId.startsWith("java.net") || sessionId.startsWith("javax.net");
            if (isExactMatch || sessionId.startsWith("com.instabug.library.networkv2")) {
                return true;
            } else if (blackList == null) {
                return false;
            } else {
                Iterator iterator = blackList.iterator();

                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }

                    // Each element is cast to UploadRecord, so a set holding other types throws
                    // ClassCastException. An item with a null sessionId never matches.
                    UploadRecord blacklistItem = (UploadRecord) iterator.next();
                    String description = blacklistItem.description;
                    String filePath = blacklistItem.filePath;
                    String mimeType = blacklistItem.mimeType;
                    String itemSessionId = blacklistItem.sessionId;
                    isExactMatch = itemSessionId != null && itemSessionId.equals(record.sessionId);

                    boolean applies = (filePath == null || filePath.equals(record.filePath));
                    applies = applies && (description == null || description.equals(record.description));
                    applies = applies && (mimeType == null || mimeType.equals(record.mimeType));

                    if (isExactMatch && applies) {
                        return true;
                    }

                } while (true);
            }
        }
    }

    /**
     * Writes every stored field of survey into its existing row. It returns the number of rows
     * changed, which is 0 when no row has that survey_id, since no insert is made. If JSON
     * conversion fails, it reports a non-fatal error and returns -1. in_app_rating and isLocalized
     * are put as Boolean, while the other flags are put as 1 or 0.
     */
    public static long updateSurveyRecord(SqlDatabase db, Survey survey) {
        long rowsAffected = 0;
        String[] whereArgs = new String[]{String.valueOf(survey.id)};
        LocaleSettings localeSettings = survey.localeSettings;
        try {
            ContentValues values = new ContentValues();
            values.put("survey_id", survey.id);
            values.put("survey_title", survey.title);
            values.put("survey_type", survey.type);
            values.put("in_app_rating", survey.inAppRating);
            String token = survey.token;
            if (token != null) {
                values.put("survey_token", token);
            }
            values.put("conditions_operator", survey.getConditionsOperator());
            values.put("answered", survey.userInteraction.answered ? 1 : 0);
            // Both timestamps are stored as Long values.
            values.put("dismissed_at", Long.valueOf(survey.userInteraction.dismissedAt));

            values.put("shown_at", Long.valueOf(survey.userInteraction.shownAt));
            values.put("isCancelled", survey.userInteraction.cancelled ? 1 : 0);
            values.put("attemptCount", survey.userInteraction.attemptCount);
            values.put("eventIndex", survey.userInteraction.eventIndex);
            values.put("shouldShowAgain", survey.userInteraction.shouldShowAgain ? 1 : 0);
            values.put("paused", survey.paused ? 1 : 0);
            values.put("sessionCounter", survey.userInteraction.sessionCounter);

            values.put("questions", SurveyQuestion.toJsonArray(survey.questions).toString());
            values.put("thanks_list", ThanksList.toJsonArray(survey.thanksList).toString());
            values.put("targetAudiences", Condition.toJsonArray(survey.userInteraction.target.getTargetAudiences()).toString());
            values.put("customAttributes", Condition.toJsonArray(survey.userInteraction.target.customAttributes).toString());
            values.put("userEvents", Condition.toJsonArray(survey.getUserEvents()).toString());
            values.put("surveyState", SurveyState.toSurveyStateName(survey.userInteraction.surveyState));
            values.put("surveyTargeting", survey.userInteraction.target.getSurveyTargeting());
            String triggerEvent = survey.userInteraction.target.trigger.event;
            // A null trigger event is stored as an empty string rather than null.
            values.put("surveyTriggerEvent", triggerEvent != null ? triggerEvent : "");
            values.put("isLocalized", localeSettings.localized);
            List locales = localeSettings.locales;
            // Null locales are stored as an empty JSON array, [].
            values.put("supportedLocales", new JSONArray(locales != null ? locales : Collections.emptyList()).toString());
            String currentLocale = localeSettings.currentLocale;
            // A null current locale leaves the column out of the update, so the stored value is
            // kept.
            if (currentLocale != null) {
                values.put("currentLocale", currentLocale);
            }

            long rowsAffected0 = db.update("surveys_table", values, "survey_id=? ", whereArgs);
            if (rowsAffected0 > 0) {
                InstabugSDKLogger.v("IBG-Surveys", "survey with id: " + survey.id + " has been updated");
            }
            rowsAffected = rowsAffected0;

        } catch (JSONException e) {
            CompatUtils.reportNonFatal("survey updating failed due to " + e.getMessage(), "IBG-Surveys", e);
            rowsAffected = -1;
        }
        return rowsAffected;
    }

    /**
     * Queries surveys_table for id and converts the first row with surveyFromCursor. It returns
     * null when no row matches or when any exception occurs, and each failure is reported as
     * non-fatal. The cursor is closed in finally on every path.
     */
    public static Survey getSurveyById(long id) {
        SqlDatabase database = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = null;
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Survey survey = null;
        try {
            cursor = database.query("surveys_table", null, "survey_id=? ", selectionArgs, null);

            if (cursor != null && (cursor.moveToFirst() || cursor.isClosed())) {
                survey = surveyFromCursor(cursor);
                InstabugSDKLogger.v("IBG-Surveys", "survey with id: " + survey.id + " has been retrieved from DB");
            }
        } catch (JSONException e) {
            // JSONException is caught before the general Exception, so conversion errors get their
            // own message.
            CompatUtils.reportNonFatal("survey conversion failed due to " + e.getMessage(), "IBG-Surveys", e);
        } catch (Exception e) {
            CompatUtils.reportNonFatal("retrieve survey by id failed: " + e.getMessage(), "IBG-Surveys", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // briefly takes the database lock
            synchronized (database) {
            }
        }
        return survey;
    }

    /**
     * Runs updateSurveyRecord inside a database transaction. endTransaction sits in finally, so
     * the transaction is closed even when the update throws.
     */
    public synchronized static void saveSurvey(Survey survey) {
        SqlDatabase database = DatabaseManager.getInstance().getDatabase();
        try {
            database.beginTransaction();
            updateSurveyRecord(database, survey);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // briefly takes the database lock
            synchronized (database) {
            }
        }
    }

    /**
     * Writes only the paused column, as a Boolean value, through updateSurveyRow.
     */
    public static void updatePaused(SqlDatabase database, Survey survey) {
        ContentValues values = new ContentValues();
        values.put("paused", survey.paused);

        updateSurveyRow(database, survey.id, values);
    }


    /**
     * Writes only the surveyTargeting text from the target's getSurveyTargeting, through
     * updateSurveyRow.
     */
    public static void updateTargeting(SqlDatabase database, Survey survey) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("surveyTargeting", survey.userInteraction.target.getSurveyTargeting());

        updateSurveyRow(database, survey.id, values);
    }

    /**
     * Abstract hook for subclasses: writes length bytes of bytes starting at offset, and may throw
     * CodedOutputStream.OutOfSpaceException.
     */
    public abstract void write(byte[] bytes, int offset, int length) throws CodedOutputStream.OutOfSpaceException;

}
