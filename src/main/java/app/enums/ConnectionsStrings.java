/*
 * Maps 1-based integer codes to fixed names for error components, a sessions table and sheet
 * events, and parses component names back to codes. Plain lookups use throw null, which raises a
 * NullPointerException for unknown codes, while the OrNull variants return the four-letter text
 * "null" instead. parseComponent is the inverse of getComponentName, so both must change together.
 * The remaining helpers prefix event names, concatenate two strings and resolve a string between
 * encoder begin and end calls.
 */
package app.enums;

import app.crash2.RateLimiter;

import listener.DirectAccountTransferScreen;

import encoding.Encoder;

import payload.Payload;

public final class ConnectionsStrings implements DirectAccountTransferScreen.Handler {
    /**
     * The arguments are accepted and discarded; no state is kept.
     */
    public ConnectionsStrings(Payload.Info info, String text, long first, long second) {}

    public static final String getEventName(int i) {
        // Code 2 yields the prefix followed by "sheet.closed"; an unknown code throws inside
        // getSheetEventName before any concatenation happens.
        return "stripe_android.connections.".concat(getSheetEventName(i));
    }

    public static String getComponentCode(int i) {
        switch (i) {
            case 1:
                return "C";
            case 2:
                return "S";
            case 3:
                return "D";
            case 4:
                return "A";
            default:
                // Codes outside 1 to 4 reach throw null, so the caller gets a
                // NullPointerException.
                throw null;
        }
    }

    public static String getComponentName(int i) {
        switch (i) {
            case 1:
                return "ThreeDsSdk";
            case 2:
                return "ThreeDsServer";
            case 3:
                return "DirectoryServer";
            case 4:
                return "Acs";
            default:
                throw null;
        }
    }

    public static String getComponentNameOrNull(int i) {
        // Returns the text "null", not a null reference, for any code outside 1 to 4.
        return i == 1 ? "ThreeDsSdk" : i == 2 ? "ThreeDsServer" : i == 3 ? "DirectoryServer" : i == 4 ? "Acs" : "null";
    }

    public static String getSessionsTableName(int i) {
        switch (i) {
            case 1:
                return "v3_sessions";
            default:
                throw null;
        }
    }

    public static String getSheetEventName(int i) {
        switch (i) {
            case 1:
                return "sheet.presented";
            case 2:
                return "sheet.closed";
            case 3:
                return "sheet.failed";
            default:
                throw null;
        }
    }

    public static String getSheetEventNameOrNull(int i) {
        return i == 1 ? "SheetPresented" : i == 2 ? "SheetClosed" : i == 3 ? "SheetFailed" : "null";
    }

    public static String joinStrings(String str, String first) {
        return str + first;
    }

    public static int parseComponent(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        // i starts at 1 because "ThreeDsSdk" skips every branch and falls through to return it;
        // "DirectoryServer" sets 3, while "ThreeDsServer" and "Acs" return directly.
        int i = 1;
        if (!str.equals("ThreeDsSdk")) {
            if (!str.equals("ThreeDsServer")) {
                if (!str.equals("DirectoryServer")) {
                    if (str.equals("Acs")) {
                        return 4;
                    }
                    // Matching is exact and case-sensitive, so "acs" throws
                    // IllegalArgumentException here.
                    throw new IllegalArgumentException("No enum constant com.stripe.android.stripe3ds2.transactions.ErrorData.ErrorComponent.".concat(str));
                }
                i = 3;
            } else {
                return 2;
            }
        }
        return i;
    }

    public static String writeAndGetString(Encoder stringSenML, int i, int i2, Encoder encoder, boolean z) {
        // begin and end bracket the string resolution, so the encoder's begin and end calls must
        // pair up; end receives the flag z.
        stringSenML.begin(i);
        String result = RateLimiter.resolveString(i2, encoder);
        stringSenML.end(z);
        return result;
    }

    @Override // listener.DirectAccountTransferScreen.Handler
    public final void invoke(Object obj) {
        // The cast throws on a non-Payload argument and getClass throws on null; beyond those
        // checks nothing happens.
        Payload builder = (Payload) obj;
        builder.getClass();
    }
}
