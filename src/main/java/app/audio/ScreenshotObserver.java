/*
 * Watches media store changes for single external images and reacts to new screenshots. A matching
 * change URI is queried for its display name and file path. When the path has a screenshot folder
 * segment and the name starts with "screenshot", a DispatchRunnable carrying the path is posted to
 * the IO pool. On API 30+ the pendingFlags field carries notification bits between calls, so a row
 * is read only after its insert and its update have both been seen.
 */
package app.audio;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.regex.Matcher;

import analytics.tasks.DispatchRunnable;

import com.instabug.library.util.threading.PoolProvider;

import capture.ScreenshotCallback;

public final class ScreenshotObserver extends ContentObserver {
    public final ContentResolver resolver;
     public final ScreenshotCallback observerCallback;
    public final String[] projection = {"_id","_display_name", "_data"};
    /**
     * The change URI is matched against this prefix plus "/[0-9]+", so a single item such as the
     * prefix followed by "/42" passes, while the bare collection URI returns early.
     */
    public final String imageUriPrefix = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    /**
     * Bits gathered across onChange calls on API 30+; cleared after each read, and also when an
     * update arrives with no insert recorded.
     */
    public int pendingFlags = 0;
    public ScreenshotObserver(Handler handler, ContentResolver resolver, ScreenshotCallback callback) {
        super(handler);
        this.resolver = resolver;
        this.observerCallback = callback;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri, int flags) {
        if (uri == null || !(uri.toString().matches(imageUriPrefix+"/[0-9]+"))) {
            return;
        }
        int ready;
        // On API 30+ the row is read only once both the insert (4) and update (8) notifications arrived
        if (Build.VERSION.SDK_INT >= 30) {
           // Example: an insert with flags 4 stores 4; the later update with flags 8 finds bit 4
           // and stores 12, so the row is read. An update arriving first resets to 0 and nothing
           // is read.
           if ((flags & 8) != 0 && (pendingFlags & 4) == 0) {
               pendingFlags = 0;
           } else {
               int previous = pendingFlags;
               pendingFlags = flags | previous;
           }
        }

        // Below API 30 every matching URI is read at once.
        ready = 1;
        if (Build.VERSION.SDK_INT >= 30) {

            int collected = pendingFlags;
            if ((collected & 4) == 0 || (collected & 8) == 0) {
                ready = 0;
            }
        }
        if (ready != 0) {
            // Cleared before querying so the next insert starts a fresh pair.
            pendingFlags = 0;

            // A null cursor skips the read entirely.
            Cursor query = this.resolver.query(uri, projection, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        String name = query.getString(query.getColumnIndexOrThrow("_display_name"));
                        String str = query.getString(query.getColumnIndexOrThrow("_data"));

                        // Make sure it's a screenshot
                     Matcher matcher = ScreenshotPatterns.screenshotPattern.matcher(str.toLowerCase());
                        // Both the lowercased path and the lowercased display name must match
                        // before anything is dispatched.
                        if(matcher.find()&&name.toLowerCase().startsWith("screenshot")) {
                            PoolProvider.postIOTask(new DispatchRunnable(this, 2, str));
                        }

                    }

                }catch(Throwable error) {
                    // On any failure the cursor is closed, a close error is attached as
                    // suppressed, and the original error is rethrown.
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }

            if (query != null) {
                query.close();
                return;
            }
            return;
        }}
    }
