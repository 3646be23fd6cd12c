/*
 * Runs one of two jobs chosen at construction. Mode 0 calls FeatureVoter.vote, and mode 1 reads
 * SurveyPrefs.value and fetches the SurveyManager instance. An Exception from either job is caught
 * and passed to g_2.w under the IBG-FR or IBG-Surveys tag, so no Exception escapes run.
 */
package app.features;

import b20.g_2;

import surveys.SurveyManager;
import surveys.SurveyPrefs;

public final class SurveyFeatureTask
        implements Runnable {
    public final int mode;

    public SurveyFeatureTask() {
        this.mode = 1;
    }

    // Any int argument selects the feature-vote task.
    public SurveyFeatureTask(int i) {
        this.mode = 0;
    }

    @Override
    public final void run() {
        // Only mode 0 votes; every other value takes the survey branch.
        switch (this.mode) {
            case 0:
                try {
                    FeatureVoter.vote();
                } catch (Exception exception) {
                    g_2.w("IBG-FR", "Error " + exception.getMessage() + "occurred while voting for feature", exception);
                }
                return;
            default:
                try {
                    int value = SurveyPrefs.value;
                    SurveyManager.getInstance();
                } catch (Exception exception) {
                    g_2.w("IBG-Surveys", "AfterShowingSurveyRunnable has been failed to run.", exception);
                }
                return;
        }
    }
}
