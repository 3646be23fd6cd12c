/*
 * Holds an update's availability, install status, sizes, four pending intents and extras, all
 * fixed at construction except the consumed flag. getPendingIntent chooses which intent to launch
 * for the given update type.
 */
package app.media;

import android.app.PendingIntent;

import java.util.HashMap;
import java.util.Map;

public final class AppUpdateInfo
{
    public final int availability;
    public final int status;
    public final long storageSize;
    public final long spaceLimit;
    public boolean consumed = false;
    public final PendingIntent typeOneIntent;
    public final PendingIntent typeZeroIntent;
    public final PendingIntent typeOneDestructiveIntent;
    public final PendingIntent typeZeroDestructiveIntent;
    /**
     * The caller's HashMap is kept by reference, so later changes to it show through this field.
     */
    public final Map extras;

    public AppUpdateInfo(int availability, int status, long storageSize, long spaceLimit, PendingIntent typeOneIntent, PendingIntent typeZeroIntent, PendingIntent typeOneDestructiveIntent, 
            PendingIntent typeZeroDestructiveIntent, HashMap extras)
    {
        this.availability = availability;
        this.status = status;
        this.storageSize = storageSize;
        this.spaceLimit = spaceLimit;
        this.typeOneIntent = typeOneIntent;
        this.typeZeroIntent = typeZeroIntent;
        this.typeOneDestructiveIntent = typeOneDestructiveIntent;
        this.typeZeroDestructiveIntent = typeZeroDestructiveIntent;
        this.extras = extras;
    }

    // The destructive intent is only a fallback when allowed and the storage size fits.
    public final PendingIntent getPendingIntent(UserRepositoryApi options)
    {
        // Equal sizes count as fitting. For example, 100 against a limit of 100 fits, but 101 does
        // not.
        boolean fits = storageSize <= spaceLimit;
        boolean allowed = options.allowDestructive;
        // Only update types 0 and 1 are recognised, and any other type returns null. A present
        // non-destructive intent is returned whatever the size or permission. The destructive
        // fallback may itself be null, so a known type can still return null.
        if (options.updateType == 0)
        {
            if (typeZeroIntent != null)
            {
                return typeZeroIntent;
            }
            if (fits && allowed)
            {
                return typeZeroDestructiveIntent;
            }
        } else
        if (options.updateType == 1)
        {
            if (typeOneIntent != null)
            {
                return typeOneIntent;
            }
            if (fits && allowed)
            {
                return typeOneDestructiveIntent;
            }
        }
        return null;
    }
}
