package com.google.android.instantapps;

import android.content.Context;

/**
 * Stands in for {@code InstantApps} of Google Play Instant ({@code com.google.android.instantapps:instantapps}),
 * which no registry here serves; Stripe's payments-core calls only {@link #isInstantApp(Context)}, which
 * asks the package manager whether this app runs as an instant app.
 */
public final class InstantApps {
    private InstantApps() {}

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
