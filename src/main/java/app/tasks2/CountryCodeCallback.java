/*
 * Multi-purpose callback whose single stored object is cast according to which interface method
 * fires. The object is treated as an analytics connector when forwarding events, as a collection
 * of tasks when used as a continuation, and as a survey host when a country-code lookup responds.
 * The second constructor stores a bitmap target for image callbacks. Callers must pass an object
 * of the type the invoked method expects; otherwise the cast throws ClassCastException.
 */
package app.tasks2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.instabug.library.util.BitmapUtils;
import com.instabug.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsConnector;
import analyticsevents.AnalyticsListener;
import bitmaps.BitmapTarget;
import country.CountryCode;
import com.instabug.library.util.InstabugSDKLogger;
import network.NetworkRequest;
import prefs.PreferencesHolder;
import analytics.tasks.RunnableTask;
import surveyhost.SurveyHost;
import surveyprefs.SurveyCache;
import surveyprefs.SurveyPrefs;
import surveys.SurveyManager;
import com.instabug.library.util.threading.PoolProvider;

public final class CountryCodeCallback implements Continuation, AnalyticsListener, BitmapUtils.OnBitmapReady, NetworkRequest.ResponseCallback {
    /**
     * Its runtime type depends on how the instance is registered; it is set once in a constructor
     * and never reassigned.
     */
    public final Object callback;

    public CountryCodeCallback(Object callback) {
        this.callback = callback;
    }

    /**
     * Forwards each event bundle to the connector with origin "clx" and name "_ae".
     */
    @Override // analyticsevents.AnalyticsListener
    public final void onEvent(Bundle bundle) {
        ((AnalyticsConnector) this.callback).logEvent("clx", "_ae", bundle);
    }

    /**
     * Copies the stored tasks into a fresh list and returns TaskUtils.whenAll over that copy; the
     * finished task passed in is not inspected.
     */
    @Override // app.tasks2.Continuation
    public final Object continueWith(Task task) {
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll((Collection) this.callback);
        return TaskUtils.whenAll(arrayList);
    }

    /**
     * Passes the lookup error, a message prefix and the surveys tag to a helper; nothing else is
     * done on failure.
     */
    @Override // network.NetworkRequest.ResponseCallback
    public final void onFailed(Object obj) {
        Throwable error = (Throwable) obj;
        androidx.appcompat.widget.m_2.f(error, new StringBuilder("Can't resolve country info due to: "), "IBG-Surveys");
    }

    /**
     * Parses the response into a CountryCode and hands it to the host's survey listener. It then
     * records the current time as the last fetch, under the same key, in both preference stores. A
     * null response is only logged. A JSONException stops the remaining steps and is logged with
     * its message.
     */
    @Override // network.NetworkRequest.ResponseCallback
    public final void onSucceeded(Object obj) {
        JSONObject response = (JSONObject) obj;
        Object host = this.callback;
        if (response != null) {
            InstabugSDKLogger.d("IBG-Surveys", "resolveCountryCode succeed");
            CountryCode countryCode = new CountryCode();
            try {
                countryCode.parse(response.toString());
                ((com.instabug.survey.c_2) (SurveyManager) ((SurveyHost) host).surveyListener).c(countryCode);
                long currentTimeMillis = TimeUtils.currentTimeMillis();
                int version = SurveyCache.version;
                // Each store is written only when its singleton and editor exist; apply() saves
                // asynchronously, without blocking this callback.
                if (SurveyPrefs.getInstance() != null) {
                    SharedPreferences.Editor editor = SurveyPrefs.getInstance().editor;
                    if (editor != null) {
                        editor.putLong("survey_resolve_country_code_last_fetch", currentTimeMillis);
                        editor.apply();
                    }
                }
                long currentTimeMillis1 = TimeUtils.currentTimeMillis();
                if (PreferencesHolder.getInstance() != null) {
                    SharedPreferences.Editor editor = PreferencesHolder.getInstance().editor;
                    if (editor != null) {
                        editor.putLong("survey_resolve_country_code_last_fetch", currentTimeMillis1);
                        editor.apply();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                InstabugSDKLogger.e("IBG-Surveys", "Can't resolve country info due to: " + e.getMessage());
            }
        } else {
            InstabugSDKLogger.e("IBG-Surveys", "resolveCountryCode succeed: but response is null");
        }
    }

    /**
     * Load failures are deliberately ignored.
     */
    @Override // com.instabug.library.util.BitmapUtils.OnBitmapReady
    public final void onBitmapFailedToLoad() {
    }

    /**
     * Posts the bitmap to the IO pool as a RunnableTask of kind 2, so the bitmap is handled there
     * rather than inside this callback.
     */
    @Override // com.instabug.library.util.BitmapUtils.OnBitmapReady
    public final void onBitmapReady(Bitmap bitmap) {
        PoolProvider.postIOTask(new RunnableTask(this, 2, bitmap));
    }

    /**
     * Used for bitmap loading; the target becomes the stored callback.
     */
    public CountryCodeCallback(BitmapTarget target) {
        this.callback = target;
    }
}
