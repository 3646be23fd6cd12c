/*
 * Maps integer codes to survey state, initiator and custom-entry names and back, sorts codes 1 to
 * 48 into two priority groups, and offers small geometry and map helpers. toSurveyStateName and
 * fromStateName are inverses over codes 1 to 3. Most mappers throw on codes they do not know,
 * while toCustomEntryName returns the string "null" instead.
 */
package app.support;

import android.graphics.RectF;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SurveyStateUtils {

    /**
     * Returns true only for codes 18 to 25 and 44 to 48, and false for codes 1 to 17 and 26 to 43.
     * Any other value throws NullPointerException, so 20 gives true, 30 gives false and 49 throws.
     */
    public static boolean isHighPriorityCode(int code) {
        if (code == 1) {
            return false;
        } else if (code == 2) {
            return false;
        } else if (code == 3) {
            return false;
        } else if (code == 4) {
            return false;
        } else if (code == 5) {
            return false;
        } else if (code == 6) {
            return false;
        } else if (code == 7) {
            return false;
        } else if (code == 8) {
            return false;
        } else if (code == 9) {
            return false;
        } else if (code == 10) {
            return false;
        } else if (code == 11) {
            return false;
        } else if (code == 12) {
            return false;
        } else if (code == 13) {
            return false;
        } else if (code == 14) {
            return false;
        } else if (code == 15) {
            return false;
        } else if (code == 16) {
            return false;
        } else if (code == 17) {
            return false;
        } else if (code == 18) {
            return true;
        } else if (code == 19) {
            return true;
        } else if (code == 20) {
            return true;
        } else if (code == 21) {
            return true;
        } else if (code == 22) {
            return true;
        } else if (code == 23) {
            return true;
        } else if (code == 24) {
            return true;
        } else if (code == 25) {
            return true;
        } else if (code == 26) {
            return false;
        } else if (code == 27) {
            return false;
        } else if (code == 28) {
            return false;
        } else if (code == 29) {
            return false;
        } else if (code == 30) {
            return false;
        } else if (code == 31) {
            return false;
        } else if (code == 32) {
            return false;
        } else if (code == 33) {
            return false;
        } else if (code == 34) {
            return false;
        } else if (code == 35) {
            return false;
        } else if (code == 36) {
            return false;
        } else if (code == 37) {
            return false;
        } else if (code == 38) {
            return false;
        } else if (code == 39) {
            return false;
        } else if (code == 40) {
            return false;
        } else if (code == 41) {
            return false;
        } else if (code == 42) {
            return false;
        } else if (code == 43) {
            return false;
        } else if (code == 44) {
            return true;
        } else if (code == 45) {
            return true;
        } else if (code == 46) {
            return true;
        } else if (code == 47) {
            return true;
        } else if (code == 48) {
            return true;
        } else {
            throw null;
        }
    }

    public static String toInitiatorName(int code) {
        if (code == 1) {
            // Lowercase spelling; toCustomEntryName gives the uppercase form for the same code 1,
            // and every other code here throws.
            return "user_initiated_with_custom_manual_entry";
        } else {
            throw null;
        }
    }

    public static float computeScaledOffset(RectF rect, float scale, float offset) {
        // With a rect height of 10, scale 0.5 and offset 2, the result is 0.5 * 10 + 2 = 7.
        return scale * rect.height() + offset;
    }

    public static Map singletonMap(String key, String value) {
        // Builds a one-entry map through Kotlin's mapOf, pairing the key with the value.
        return MapsKt.mapOf(new Pair<>(key, value));
    }

    public static String toSurveyStateName(int code) {
        if (code == 1) {
            return "READY_TO_SEND";
        } else if (code == 2) {
            return "NOT_AVAILABLE";
        } else if (code == 3) {
            return "SYNCED";
        } else {
            throw null;
        }
    }

    public static String toCustomEntryName(int code) {
        return code == 1 ? "USER_INITIATED_WITH_CUSTOM_MANUAL_ENTRY" : "null";
    }

    public static int fromStateName(String name) {
        // Null is rejected with its own message before any matching; the comparisons are exact and
        // case-sensitive, so "synced" falls through to the error.
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("READY_TO_SEND")) {
            return 1;
        } else if (name.equals("NOT_AVAILABLE")) {
            return 2;
        } else if (name.equals("SYNCED")) {
            return 3;
        } else {
            // Any name not matched above ends here with an IllegalArgumentException that names the
            // input.
            String message = "No enum constant com.instabug.survey.common.models.f.".concat(name);
            throw new IllegalArgumentException(message);
        }
    }
}
