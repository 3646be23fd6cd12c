/*
 * Runs one submission pass chosen by an action code: 0 submits announcements, and any other value
 * submits surveys. Both branches use the application context. A null context or a thrown Exception
 * is logged under the "IBG-Surveys" tag instead of being propagated, so the task ends quietly
 * either way.
 */
package app.survey.sync;

import logging.SdkLog;

import com.instabug.library.Instabug;

import surveys.SurveySubmitter;

public final class SubmitTask implements Runnable {
    /**
     * Only 0 is distinguished; every other value, such as 1 or -1, takes the survey branch.
     */
    public final int action;
    public SubmitTask(int action) {
        this.action= action;
    }

    @Override
    public final void run() {
            switch(action) {
                case 0:
                    // The context is checked here and fetched again for the call, so both reads
                    // must see a non-null value.
                    if(Instabug.getApplicationContext()!=null) {
                        try {
                            AnnouncementSubmitter.submit(Instabug.getApplicationContext());
                        }catch(Exception exception) {
                                SdkLog.logException(
                                        "IBG-Surveys",
                                        "Error " + exception.getMessage() + " occurred" + " while submitting announcements"
                                        , exception);

                        }
                    } else {
                        SdkLog.logMessage(
                                "IBG-Surveys",
                                "Context was null while trying to submit announcements");
                    }
                    return;
                // The default branch mirrors the announcement branch, with its own log texts.
                default:
                    if(Instabug.getApplicationContext()!=null) {
                        try {
                            SurveySubmitter.submit(Instabug.getApplicationContext());
                        }catch(Exception exception) {
                            SdkLog.logException(
                                    "IBG-Surveys",
                                    "Error " + exception.getMessage() + " occurred while" +
                                            " submitting survey",
                                    exception);
                        }
                    } else {
                        SdkLog.logMessage("IBG-Surveys", "Context was null while submitting surveys");
                    }
                    return;
            }
    }

        }
