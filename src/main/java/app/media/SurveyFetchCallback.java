/*
 * Turns a survey-fetch JSON response into Survey objects and reports them, or any failure, to the
 * callback of the NetworkExecutor held in listener. Success builds full surveys from the published
 * array and id-only surveys from the paused array, then delivers both in one list. A null or
 * malformed response goes to the error method instead.
 */
package app.media;

import app.executor.NetworkExecutor;
import app.network.BugRequest;

import com.instabug.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import survey.model.Survey;
import survey.prefs.SurveyPrefs;

public final class SurveyFetchCallback implements BugRequest.ResponseCallback
{
    /**
     * Both response methods cast this to NetworkExecutor, so they need the one-argument
     * constructor. The no-argument constructor stores a LinkedHashSet here.
     */
    public Object listener;

    public SurveyFetchCallback(NetworkExecutor executor)
    {
        listener = executor;
    }

    @Override
    public final void onError(Object o)
    {
        Throwable throwable = (Throwable)o;
        ((com.instabug.survey.c_2)((NetworkExecutor)listener).callback).a(throwable);
    }

    @Override
    public final void onSuccess(Object o)
    {
        JSONObject jsonobject = (JSONObject)o;
        try
        {
            // The fetch time is saved before any check, so it is updated even when the response is
            // null or malformed.
            SurveyPrefs.setLastFetchTime(TimeUtils.currentTimeMillis());
            // A null response is reported through the error method as a NullPointerException
            // rather than being thrown.
            if(jsonobject == null) {
                ((com.instabug.survey.c_2)((NetworkExecutor)listener).callback).a(((Throwable) (new NullPointerException("Json response is null"))));
                return;
            }
            ArrayList arraylist;
            JSONArray publishedArray;
            Survey survey;
            int index;
            ArrayList pausedList;
            JSONArray pausedArray;
            JSONObject surveyObject;
            // A missing published or paused key throws JSONException, which goes to the error
            // method, and no surveys are delivered.
            publishedArray = jsonobject.getJSONArray("published");
            arraylist = new ArrayList();
            index = 0;
            while(index < publishedArray.length()) {
                surveyObject = publishedArray.getJSONObject(index);
                survey = new Survey();
                survey.fromJson(surveyObject.toString());
                arraylist.add(survey);
                index++;
            }
            pausedArray = jsonobject.getJSONArray("paused");
            pausedList = new ArrayList(pausedArray.length());
            int pausedIndex = 0;
            while(pausedIndex < pausedArray.length()) {
                survey = new Survey();
                // Paused entries are plain ids. For example, {"published":[],"paused":[7]} yields
                // one Survey with id 7 and paused set to true.
                survey.id = pausedArray.getLong(pausedIndex);
                survey.paused = true;
                pausedList.add(survey);
                pausedIndex++;
            }
            // Published surveys come first in the list, followed by paused ones in array order.
            arraylist.addAll(pausedList);
            ((com.instabug.survey.c_2)((NetworkExecutor)listener).callback).b(arraylist);
        }
        catch(JSONException jsonexception)
        {
            ((com.instabug.survey.c_2)((NetworkExecutor)listener).callback).a(((Throwable) (jsonexception)));
        }
    }

    public SurveyFetchCallback()
    {
        listener = new LinkedHashSet();
    }
}
