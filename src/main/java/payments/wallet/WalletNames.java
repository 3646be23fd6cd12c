/*
 * Maps wallet codes 1 to 6 to lowercase wallet identifiers, and any other code reaches throw null
 * and fails with a NullPointerException.
 */
package payments.wallet;

public final class WalletNames {
    public static String walletName(int i) {
        if (i == 1) {
            return "amex_express_checkout";
        }
        if (i == 2) {
            return "apple_pay";
        }
        if (i == 3) {
            return "google_pay";
        }
        if (i == 4) {
            return "master_pass";
        }
        if (i == 5) {
            return "samsung_pay";
        }
        if (i == 6) {
            return "visa_checkout";
        }
        throw null;
    }
}
