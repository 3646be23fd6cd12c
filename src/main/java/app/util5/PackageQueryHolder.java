/*
 * Lazily creates one process-wide PackageQuery under the holder's lock and returns it on every
 * later call. The first call's context decides the instance: its application context when one
 * exists, else the context itself. Contexts passed to later calls are ignored.
 */
package app.util5;

import android.content.Context;

public final class PackageQueryHolder {
    public static final PackageQueryHolder INSTANCE = new PackageQueryHolder();
    public PackageQuery packageQuery = null;

    public static PackageQuery getPackageQuery(Context context) {
        PackageQueryHolder INSTANCE = PackageQueryHolder.INSTANCE;
        synchronized (INSTANCE) {
            if (INSTANCE.packageQuery == null) {
                PackageQuery packageQuery;
                if (context.getApplicationContext() != null) {
                    packageQuery = new PackageQuery(context.getApplicationContext());
                } else {
                    packageQuery = new PackageQuery(context);
                }
                INSTANCE.packageQuery = packageQuery;
            }
            return INSTANCE.packageQuery;
        }
    }
}
