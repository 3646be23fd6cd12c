/*
 * Groups several unrelated callbacks in one class. The kind value set at construction picks the
 * branch each callback takes, and target is cast to whatever type that branch expects. Network
 * results come in through onSuccess: kinds 2 and 3 parse a RequestResponse, and every other kind
 * treats the value as a submit result. onError always goes to handleError. Left swipes, right
 * swipes and taps act on a survey activity only for kind 6. Up and down swipes go to a survey
 * controller for every kind except 6.
 */
package app.media;

import android.content.Context;

import analytics.tasks.TaggedRunnable;

import app.core.Provider;
import lorrarel.CrashReporting;
import app.diagnostics.ResponseLogHelper;
import app.trace.DispatchTask;
import app.featurerequest.FeatureRequestDetailsCallback;
import com.instabug.library.util.InstabugSDKLogger;
import app.network.BugRequest;
import app.network.RequestParameter;
import app.requests.RequestHelper;
import app.signin.ResultRunnable;
import com.instabug.library.util.threading.PoolProvider;
import app.token.TokenCallback;
import app.util.LocaleHelper;

import androidx.fragment.app.Fragment;

import com.instabug.library.model.State;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.ui.custom.InstabugViewPager;

import crash.model.Crash;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import survey.activity.SurveyActivity;
import survey.activity.SurveyActivityPresenter;
import survey.announcements.Announcement;
import survey.cache.SurveyStore;
import gesture.SwipeListener;
import survey.model.Survey;
import survey.ui.PagerRunnable;
import survey.ui.SurveyCardFragment;
import survey.ui.SurveyController;
import survey.ui.SurveyFragment;

import ui.base.BasePresenter;

// Multipurpose callback; the behaviour of each method is selected by kind.
public final class ActionDispatcher implements Provider,
        BugRequest.ResponseCallback,
        SwipeListener
{
    public static ActionDispatcher sharedInstance;
    /**
     * Fixed per instance. The one-argument constructor uses 2 and the no-argument constructor uses
     * 1. Only kind 6 enables the left, right and tap gesture handling.
     */
    public final int kind;
    /**
     * Its required type depends on kind and method. It is a ResponseCallback for kind 2, a
     * TokenCallback when onSuccess runs with kind 3, and an Announcement for submit results of
     * kind 4. It is a Survey for other submit results, a SurveyActivity for kind 6 gestures, a
     * SurveyController for other vertical swipes, and a ContextProvider for provide. A mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object obj)
    {
        this.kind = kind;
        target = obj;
    }

    /**
     * Builds a POST to the crash's state-logs endpoint. It first applies the crash state through
     * RequestHelper, then adds one parameter for each entry from state.d(true) that has a non-null
     * key b. A null value c is sent as an empty string.
     */
    public static BugRequest buildStateLogsRequest(Crash crash)
    {
        BugRequest.Builder builder = new BugRequest.Builder();
        String token = crash.token;
        String tokenValue;
        if(token == null) {
            tokenValue = "";
        } else
        {
            tokenValue = token;
        }
        // A null token leaves an empty path segment. For example, token "abc" gives
        // "/crashes/abc/state_logs".
        builder.endpoint = "/crashes/:crash_token/state_logs".replaceAll(":crash_token", tokenValue);
        builder.method = "POST";
        RequestHelper.applyState(builder, crash.state);
        State state;
        state = crash.state;
        if(state != null)
        {
            ArrayList<State.b_2> arraylist = state.d(true);
            if(arraylist.size() > 0)
            {
                for(State.b_2 stateItem : arraylist) {
                    String str = stateItem.b;
                    if(str != null) {
                        Object value = stateItem.c;
                        if(value == null) {
                            value = "";
                        }
                        builder.addParameter(new RequestParameter<>(str, value));
                    }
                }
            }
        }
        return builder.build();
    }

    /**
     * For kind 2, logs the response code and body, then either parses the body for the target
     * callback or reports an error to it. Any other kind reads a token from the body and passes it
     * to a TokenCallback target.
     */
    public final void handleResponse(RequestResponse requestresponse)
            throws JSONException
    {
        switch(kind)
        {
        case 2:
            String tag = "IBG-FR";
            InstabugSDKLogger.d(tag,
                    ResponseLogHelper.logResponseCode(requestresponse,
                            new StringBuilder("Getting feature-request details Succeeded, Response code: "), tag,
                            "Getting feature-request details Succeeded, Response body: ").append(requestresponse.getResponseBody()).toString());
            // Only exactly 200 counts as success. For example, 201 or 404 calls the target's
            // onError with the code appended to the message.
            if(requestresponse.getResponseCode() == 200) {
                try {
                    // A null body on a 200 response is only logged, and the callback is never
                    // told.
                    if(requestresponse.getResponseBody() == null) {
                        InstabugSDKLogger.e(tag, "Request response is null");
                        return;
                    }
                    BugRequest.ResponseCallback responsecallback = (BugRequest.ResponseCallback)target;
                    JSONObject jsonobject = new JSONObject((String)requestresponse.getResponseBody());
                    responsecallback.onSuccess(jsonobject);
                    return;
                } catch(JSONException jsonexception) {
                    // A parse failure is logged, passed to the callback's onError and reported as
                    // a non-fatal, in that order.
                    InstabugSDKLogger.e(tag, (new StringBuilder("getting feature-request details got JSONException: ")).append(jsonexception.getMessage()).toString(), jsonexception);
                    ((BugRequest.ResponseCallback)target).onError(jsonexception);
                    CrashReporting.reportNonFatal(0, (new StringBuilder("getting feature-request details got error: ")).append(jsonexception.getMessage()).toString(), jsonexception);
                    return;
                }
            } else {
                int k = requestresponse.getResponseCode();
                ((BugRequest.ResponseCallback)target).onError(new Throwable((new StringBuilder("getting feature-request details request got error with response code:")).append(k).toString()));
                return;
            }
        default:
            // A null response or null body returns quietly, without calling the token callback.
            if(requestresponse != null && requestresponse.getResponseBody() != null)
            {
                String body = String.valueOf(requestresponse.getResponseBody());
                // Malformed JSON here throws JSONException out of the method to whoever called
                // onSuccess.
                JSONObject tokenObject = new JSONObject(body);
                // isNull is true both for an explicit JSON null and for a missing key, and both
                // give onToken(null). Otherwise optString converts the value, so {"token": 42}
                // yields "42".
                if(tokenObject.isNull("token"))
                {
                    ((TokenCallback)target).onToken(null);
                    return;
                } else
                {
                    String mappedToken = tokenObject.optString("token");
                    ((TokenCallback)target).onToken(mappedToken);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Wraps the context kept in the target ContextProvider's holder in a new UpdateContextHolder.
     * It applies the same null check as ContextProvider.provide, so a missing context throws
     * NullPointerException instead of returning null.
     */
    @Override
    public final Object provide() {
        Context context = ((ContextProvider)target).contextHolder.b;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new UpdateContextHolder(context);
    }

    /**
     * Kind 6 ignores upward swipes. Every other kind forwards them to the SurveyController target.
     */
    @Override
    public final void onSwipeUp() {
        switch(kind)
        {
        case 6:
            return;
        default:
            ((SurveyController)target).handleSwipeUp();
            return;
        }
    }

    /**
     * Follows the same split as onSwipeUp: kind 6 ignores the swipe and other kinds call
     * handleSwipeDown on the controller.
     */
    @Override
    public final void onSwipeDown() {
        switch(kind)
        {
        case 6:
            return;
        default:
            ((SurveyController)target).handleSwipeDown();
            return;
        }
    }

    /**
     * Every kind goes to handleError, so the value must be a Throwable or null.
     */
    @Override
    public final void onError(Object obj) {
        switch(kind)
        {
        case 2:
        case 3:
        default:
            handleError((Throwable)obj);
            return;
        }
    }

    /**
     * Only kind 6 reacts. It finds the first SurveyFragment among the activity's fragments and
     * acts only when that fragment has a context, a survey, a pager adapter and a pager.
     */
    @Override
    public final void onSwipeRight() {
        switch(kind)
        {
        case 6:
            for (Fragment fragment : ((SurveyActivity)target).getSupportFragmentManager().I()) {
                if (!(fragment instanceof SurveyFragment)) {
                    continue;
                }
                SurveyFragment surveyFragment = (SurveyFragment) fragment;
                InstabugViewPager viewPager = surveyFragment.viewPager;
                if (surveyFragment.getContext() != null) {
                    Survey survey = surveyFragment.survey;
                    if (survey != null && surveyFragment.pagerAdapter != null && viewPager != null) {
                        if (survey.hasFixedPages()) {
                            // In right-to-left layouts a right swipe calls goForward. Otherwise
                            // the pager's v receives the current index minus one and the step
                            // change is reported, except on item 2. For example, from item 3, v
                            // receives 2.
                            if (LocaleHelper.isRtl(surveyFragment.getContext())) {
                                surveyFragment.goForward();
                            } else if (viewPager.getCurrentItem() != 2) {
                                viewPager.v(viewPager.getCurrentItem() - 1);
                                surveyFragment.onStepChanged();
                            }
                        } else {
                            // A survey without fixed pages hands the move to a ResultRunnable
                            // posted on the pager after 300 ms.
                            viewPager.postDelayed(new ResultRunnable(surveyFragment, 4, viewPager), 300L);
                        }
                    }
                }
                // The loop stops at the first SurveyFragment even if its checks failed, so at most
                // one fragment is handled per swipe.
                break;
            }
            return;
        default:
            return;
        }
    }

    /**
     * The submitted flag is not read. Kind 4 resets the announcement's tracker to 3 retries with
     * an empty buffer, then queues a DispatchTask on the single-thread ANNOUNCEMENTS executor.
     * Other kinds update the survey in SurveyStore, then queue a TaggedRunnable on the surveys
     * database executor.
     */
    public final void handleSubmitResult(Boolean submitted)
    {
        switch (kind)
        {
        case 4:
            Announcement announcement = (Announcement)target;
            announcement.tracker.maxRetries = 3;
            announcement.tracker.buffer.entries.clear();
            PoolProvider.getSingleThreadExecutor("ANNOUNCEMENTS").execute(new DispatchTask(2, announcement));
            return;
        default:
            Survey survey = (Survey)target;
            SurveyStore.update(survey);
            PoolProvider.getSurveysDBExecutor().execute(new TaggedRunnable(3, survey));
            return;
        }
    }

    /**
     * The action depends on kind. The default branch and kind 4 log a survey or announcement
     * submit failure. Kind 2 logs, tells the target callback and reports a non-fatal. Kind 3 logs
     * only when a throwable is actually present.
     */
    public final void handleError(Throwable throwable)
    {
        switch(kind)
        {
        default:
            androidx.appcompat.widget.m_2.f(throwable, new StringBuilder("Submitting surveys got error: "), "IBG-Surveys");
            break;

        case 2:
            InstabugSDKLogger.e("IBG-FR", (new StringBuilder("getting feature-request details got error: ")).append(throwable.getMessage()).toString(), throwable);
            ((BugRequest.ResponseCallback)target).onError(throwable);
            CrashReporting.reportNonFatal(0, (new StringBuilder("getting feature-request details got error: ")).append(throwable.getMessage()).toString(), throwable);
            break;

        case 3:
            if(throwable != null)
                InstabugSDKLogger.e("IBG-Core", "Error while fetching mapped token", throwable);
            break;

        case 4:
            androidx.appcompat.widget.m_2.f(throwable, new StringBuilder("Submitting announcement got error: "), "IBG-Surveys");
            break;
        }
    }

    /**
     * Only kind 6 reacts. The first SurveyCardFragment found handles the tap if its canHandleTap
     * allows it, and the loop stops at that fragment either way.
     */
    @Override
    public final void onTap() {
        switch(kind)
        {
        case 6:
            for (Fragment fragment : ((SurveyActivity)target).getSupportFragmentManager().I()) {
                if (!(fragment instanceof SurveyCardFragment)) {
                    continue;
                }
                SurveyCardFragment cardFragment = (SurveyCardFragment) fragment;
                if (cardFragment.canHandleTap()) {
                    cardFragment.handleTap();
                }
                break;
            }
            return;
        default:
            return;
        }
    }

    /**
     * Kinds 2 and 3 expect a RequestResponse and parse it, and a JSONException from that parsing
     * reaches the caller. Every other kind expects a Boolean submit result.
     */
    @Override
    public final void onSuccess(Object obj) throws JSONException {
        switch(kind)
        {
        case 2:
        case 3:
            handleResponse((RequestResponse)obj);
            return;
        default:
            handleSubmitResult((Boolean)obj);
            return;
        }
    }

    /**
     * Only kind 6 reacts, and only on the first SurveyFragment found. In right-to-left layouts it
     * sends the pager to item 0 when the current step is 1. In left-to-right layouts it calls
     * goForward. For surveys without fixed pages it posts a PagerRunnable after 200 ms instead.
     */
    @Override
    public final void onSwipeLeft() {
        switch(kind)
        {
        case 6:
            {
                SurveyActivity activity = (SurveyActivity)target;
                for (Fragment fragment : activity.getSupportFragmentManager().I()) {
                    if (!(fragment instanceof SurveyFragment)) {
                        continue;
                    }
                    BasePresenter presenter = activity.presenter;
                    // The presenter update runs before the fragment's context, survey and pager
                    // checks, so it happens even when no page move follows.
                    if (presenter != null) {
                        ((SurveyActivityPresenter) presenter).updateState(3, true);
                    }
                    SurveyFragment surveyFragment = (SurveyFragment) fragment;
                    if (surveyFragment.getContext() != null) {
                        Survey survey = surveyFragment.survey;
                        if (survey != null) {
                            InstabugViewPager viewPager = surveyFragment.viewPager;
                            if (viewPager != null) {
                                if (survey.hasFixedPages()) {
                                    if (LocaleHelper.isRtl(surveyFragment.getContext())) {
                                        if (surveyFragment.currentStep == 1) {
                                            viewPager.v(0);
                                        }
                                    } else {
                                        surveyFragment.goForward();
                                    }
                                } else {
                                    viewPager.postDelayed(new PagerRunnable(surveyFragment, 0, viewPager), 200L);
                                }
                            }
                        }
                    }
                    break;
                }
                return;
            }
        default:
            return;
        }
    }

    /**
     * Uses kind 2, so the given callback becomes the target that the kind-2 response and error
     * branches notify.
     */
    public ActionDispatcher(FeatureRequestDetailsCallback callback)
    {
        this(2, callback);
    }

    /**
     * Uses kind 1 with a new NetworkManager target. No branch singles out kind 1, so every method
     * takes its default path.
     */
    public ActionDispatcher()
    {
        this(1, new NetworkManager());
    }
}
