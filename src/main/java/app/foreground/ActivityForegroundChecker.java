/*
 * Reports a foreground check by scanning the running processes for this app's package at
 * importance 100. It returns false as soon as such a process is found. It returns true otherwise,
 * including when the context, the ActivityManager or the process list is missing or empty.
 */
package app.foreground;

import android.app.ActivityManager;
import android.content.Context;

import com.instabug.library.Instabug;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityForegroundChecker implements ForegroundChecker{
    /**
     * Shared stateless instance; callers need not create their own.
     */
    public static final ActivityForegroundChecker instance = new ActivityForegroundChecker();

    @Override
    public final boolean isAppForeground() {
        Context appContext = Instabug.getApplicationContext();
        // Each missing prerequisite short-circuits to true rather than failing.
        if(appContext==null) {
            return true;
        }
        ActivityManager am = (ActivityManager)appContext.getSystemService("activity");
        if(am==null) {
            return true;
        }
            List<ActivityManager.RunningAppProcessInfo> result = am.getRunningAppProcesses();
        if(result == null) {
            return true;
        }
            if(result.isEmpty()) {
                result = null;
            }
            if(result==null)
                return true;
        // The context is fetched again for every process to compare its package name.
        for(int index = 0, size = result.size(); index<size; ++index) {
            ActivityManager.RunningAppProcessInfo processInfo = result.get(index);
            Intrinsics.f("appProcess",processInfo);
            Context context = Instabug.getApplicationContext();
            Intrinsics.d(context);
            boolean result2 = false;
                // 100: IMPORTANCE_FOREGROUND
                if(processInfo.importance== 100
                        && Intrinsics.b(processInfo.processName, context.getPackageName())) {
                        result2= true;

                } if(result2) {
                    // The first foreground process with this package name ends the scan with
                    // false.
                    return false;
                }

        }
        return true;
   }
}
