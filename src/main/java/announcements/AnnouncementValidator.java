/*
 * Decides whether an announcement may be shown. The static check asks the announcement itself
 * whether it should repeat. The instance check matches a version condition against the stored
 * build number, or for any other operator hands the condition and appVersion to
 * ConditionEvaluator. Both checks log their input through log.
 */
package announcements;

import app.core4.Condition;

import b20.g_2;

import evaluation.ConditionEvaluator;

import models.Announcement;

import prefs.SurveyPrefs;

public final class AnnouncementValidator {
    @Deprecated
    public final String platform;
	public final String appVersion;

	public AnnouncementValidator(String platform, String appVersion) {
        this.platform = platform;
		this.appVersion = appVersion;
	}

	public static void log(String message) {
        g_2.M("AnnouncementValidator", message);
	}

	public static boolean validateShowingRepetition(Announcement announcement) {
        boolean shouldShow = announcement.shouldShow();
        String message = "validateShowingRepetition(announcement: " + announcement + "). ShouldShow ? " + shouldShow;
        log(message);
        return shouldShow;
    }
    /**
     * Returns false when operator or value is null. For greater_than and less_than the value must
     * parse as a long build number; for example, value "120" with a current build of 125 passes
     * greater_than and fails less_than.
     */
    public final boolean validateAppVersion(Condition condition){
        log("validateAppVersion(condition: " + condition+ ")");
        String operator = condition.operator;
        String value = condition.value;
        if (operator == null || value == null)
            return false;
        if (operator.equals("greater_than") || operator.equals("less_than")) {
            try {
                //if the condition has NumberFormatException because the value of the condition is a string
                long conditionBuildNumber = Long.parseLong(value);
                long currentBuildNumber = SurveyPrefs.getCurrentBuildNumber();
                // A -1 on either side rejects the condition instead of being compared.
                if (conditionBuildNumber == -1 || currentBuildNumber == -1)
                    return false;
                switch (operator) {
                    case "greater_than":
                        return currentBuildNumber > conditionBuildNumber;
                    case "less_than":
                        return currentBuildNumber < conditionBuildNumber;
                    default:
                        return false;
                }
            } catch (NumberFormatException ignored) {
                return false;
            }
        } else {
            return ConditionEvaluator.evaluate(condition, appVersion);
        }
    }
}
