/*
 * Converts integer cancel-reason codes 1 to 7 into display strings and names, and names back into
 * codes. It also holds two small arithmetic helpers. Most lookups are plain switches. Any
 * out-of-range code reaches a bare throw of null, which surfaces as a NullPointerException.
 * toReasonNameOrNull is the exception: it returns a text instead of throwing.
 */
package androidx.activity;


public final class CancelReasonMapper {
    /**
     * Zero-pads the code to two digits, so 3 gives "03". Only 1 to 7 are accepted.
     */
    public static String toCodeString(int i) {
        switch (i) {
            case 1:
                return "01";
            case 2:
                return "02";
            case 3:
                return "03";
            case 4:
                return "04";
            case 5:
                return "05";
            case 6:
                return "06";
            case 7:
                return "07";
            default:
                throw null;
        }
    }

    /**
     * Passes codes 1 to 4 through unchanged. Codes 5 to 7, accepted by the other lookups, are
     * rejected here.
     */
    public static int mapCode(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * Moves value relative to origin, scales it, then shifts it. For example value 5, origin 2,
     * scale 3, offset 1 gives (3 * 3) + 1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    /**
     * floorMod keeps the wrapped sum in 0 to modulus-1 even when the sum is negative: a sum of -5
     * with modulus 3 gives 1, not -2, before offset is added. A modulus of zero throws
     * ArithmeticException.
     */
    public static int offsetModulo(int first, int second, int third, int modulus, int offset) {
        return Math.floorMod(first + second + third, modulus) + offset;
    }

    public static String toReasonName(int i) {
        switch (i) {
            case 1:
                return "UserSelected";
            case 2:
                return "Reserved";
            case 3:
                return "TransactionTimedOutDecoupled";
            case 4:
                return "TransactionTimedOutOther";
            case 5:
                return "TransactionTimedOutFirstCreq";
            case 6:
                return "TransactionError";
            case 7:
                return "Unknown";
            default:
                throw null;
        }
    }

    /**
     * Returns the four-letter text "null", not a null reference, for unknown codes. Callers
     * comparing with null will not detect it.
     */
    public static String toReasonNameOrNull(int i) {
        switch (i) {
            case 1:
                return "UserSelected";
            case 2:
                return "Reserved";
            case 3:
                return "TransactionTimedOutDecoupled";
            case 4:
                return "TransactionTimedOutOther";
            case 5:
                return "TransactionTimedOutFirstCreq";
            case 6:
                return "TransactionError";
            case 7:
                return "Unknown";
            default:
                return "null";
        }
    }

    /**
     * Inverse of toReasonName, matched by exact, case-sensitive equality. A null name throws
     * NullPointerException, and an unmatched name throws IllegalArgumentException with the name
     * appended.
     */
    public static int fromReasonName(String str) {
        if (str != null) {
            if (str.equals("UserSelected")) {
                return 1;
            }
            if (str.equals("Reserved")) {
                return 2;
            }
            if (str.equals("TransactionTimedOutDecoupled")) {
                return 3;
            }
            if (str.equals("TransactionTimedOutOther")) {
                return 4;
            }
            if (str.equals("TransactionTimedOutFirstCreq")) {
                return 5;
            }
            if (str.equals("TransactionError")) {
                return 6;
            }
            if (str.equals("Unknown")) {
                return 7;
            }
            throw new IllegalArgumentException("No enum constant com.stripe.android.stripe3ds2.transactions.ChallengeRequestData.CancelReason.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }
}
