/*
 * Maps 1-based integer codes to fixed names for billing address fields, lookup errors, protocol
 * codes and UI types, with parse methods as inverses for the address fields and UI types. Plain
 * lookups and isFlagEnabled raise NullPointerException through throw null for unknown codes, while
 * the OrNull variants return the text "null". Each parse method must stay in step with its lookup,
 * so that parsing a returned name gives back the original code. Further helpers compute a hash,
 * fill a new key-value store from an encoder and log a response code.
 */
package app.enums;

import app.arch.Outcome;

import com.instabug.library.util.InstabugSDKLogger;

import com.instabug.library.networkv2.RequestResponse;

import listener.DirectAccountTransferScreen;

import encoding.Encoder;

import payload.Payload;

import state.KeyValueStore;

public final class UiStrings implements DirectAccountTransferScreen.Handler {
    /**
     * Both arguments are ignored and nothing is stored.
     */
    public UiStrings(Payload.Info info, boolean value) {}

    public static String getAddressFieldsName(int i) {
        // Code 1 is handled last by exclusion: 2 gives "PostalCode", 3 gives "Full", and anything
        // else throws.
        if (i != 1) {
            if (i == 2) {
                return "PostalCode";
            }
            if (i == 3) {
                return "Full";
            }
            throw null;
        }
        return "None";
    }

    public static String getAddressFieldsNameOrNull(int i) {
        if (i != 1) {
            if (i == 2) {
                return "PostalCode";
            }
            // Unlike getAddressFieldsName, an unknown code returns the text "null" here instead of
            // throwing.
            return i == 3 ? "Full" : "null";
        }
        return "None";
    }

    public static boolean isFlagEnabled(int i) {
        // Codes 1 to 3 return true, 4 and 5 return false, and any other code throws
        // NullPointerException.
        if (i != 1 && i != 2 && i != 3) {
            if (i == 4) {
                return false;
            }
            if (i == 5) {
                return false;
            }
            throw null;
        }
        return true;
    }

    public static int computeHash(Outcome outcome, int i, int i2) {
        // With hashCode 10, i 3 and i2 31 the result is (10 + 3) * 31 = 403; int overflow wraps
        // silently, and a null outcome throws.
        return (outcome.hashCode() + i) * i2;
    }

    public static String getErrorName(int i) {
        if (i != 1) {
            if (i == 2) {
                return "LookupConsumerSession";
            }
            if (i == 3) {
                return "StartVerificationSessionError";
            }
            if (i == 4) {
                return "MarkLinkStepUpAuthenticationVerifiedError";
            }
            throw null;
        }
        return "ConsumerNotFoundError";
    }

    public static String getProtocolCode(int i) {
        // Codes 1 to 5 map to the zero-padded two-digit strings "01" to "05".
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
            default:
                throw null;
        }
    }

    public static String getUiTypeName(int i) {
        if (i == 1) {
            return "Text";
        }
        if (i == 2) {
            return "SingleSelect";
        }
        if (i == 3) {
            return "MultiSelect";
        }
        if (i == 4) {
            return "OutOfBand";
        }
        // Only code 5 passes this check; any code outside 1 to 5 throws here.
        if (i != 5) {
            throw null;
        }
        return "Html";
    }

    public static String getUiTypeNameOrNull(int i) {
        return i == 1 ? "Text" : i == 2 ? "SingleSelect" : i == 3 ? "MultiSelect" : i == 4 ? "OutOfBand" : i == 5 ? "Html" : "null";
    }

    public static KeyValueStore newMessageBuffer(Encoder encoder) {
        // The encoder writes into a fresh store, which is returned to the caller.
        KeyValueStore keyValueStore = new KeyValueStore();
        encoder.store(keyValueStore);
        return keyValueStore;
    }

    public static int parseBillingAddressFields(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("None")) {
            return 1;
        }
        if (str.equals("PostalCode")) {
            return 2;
        }
        if (str.equals("Full")) {
            return 3;
        }
        // Matching is exact and case-sensitive, so any name other than the three listed throws.
        throw new IllegalArgumentException("No enum constant com.stripe.android.view.BillingAddressFields.".concat(str));
    }

    public static int parseUiType(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        // i stays 1 only for "Text"; every other match returns its own code from 2 to 5 directly.
        int i = 1;
        if (!str.equals("Text")) {
            if (!str.equals("SingleSelect")) {
                if (!str.equals("MultiSelect")) {
                    if (!str.equals("OutOfBand")) {
                        if (str.equals("Html")) {
                            return 5;
                        }
                        throw new IllegalArgumentException("No enum constant com.stripe.android.stripe3ds2.transactions.UiType.".concat(str));
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return i;
    }

    public static StringBuilder appendResponseCode(RequestResponse response, StringBuilder sb, String tag,
            String s1) {
        // The response code is appended to the caller's builder, which stays modified; the whole
        // text is logged at debug level under the tag.
        sb.append(response.getResponseCode());
        InstabugSDKLogger.d(tag, sb.toString());
        // A new builder seeded with s1 is returned, so the caller continues with it rather than
        // with sb.
        return new StringBuilder(s1);
    }

    @Override // listener.DirectAccountTransferScreen.Handler
    public final void invoke(Object obj) {
        // The cast throws for a non-Payload argument and getClass throws for null; nothing else is
        // done.
        Payload builder = (Payload) obj;
        builder.getClass();
    }
}
