/*
 * Answers package-manager questions through the Context given at construction: package and
 * application info lookups, and whether the process calling in through Binder is an instant app.
 * For the process's own uid, the instant-app answer comes from the cached per-context check in
 * AppUtils. Any other uid is mapped to a package name and asked of the package manager directly.
 */
package app.util5;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import platform.PlatformVersion;

public final class PackageQuery {
    public final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    /**
     * Return {@link PackageInfo} for the given package
     *
     * @param flags       int flags
     * @param packageName String package name
     * @return {@link PackageInfo}
     * @throws PackageManager.NameNotFoundException Package not found
     */
    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Whether the calling app is an instant app.
     *
     * @return boolean
     */
    public final boolean isCallerInstantApp() {
        // Outside a Binder transaction the calling uid is this process's own, so the cached path
        // is taken.
        int uid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        if (uid == myUid) {
            return AppUtils.isInstantApp2(this.context);
        }
        if (PlatformVersion.isAtLeastO()) {
            //getting applicable uid package name
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        // Before Android O, or when the uid has no package name, another caller counts as not an
        // instant app.
        return false;
    }
}
