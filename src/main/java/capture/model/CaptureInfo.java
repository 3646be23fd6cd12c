/*
 * Mutable holder for one screen capture: the screenshot bitmap or its Uri, JSON payload and
 * metadata, view rectangles, screen naming and links to a parent and child captures. All fields
 * are public and set by callers.
 */
package capture.model;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CaptureInfo {

    public final ArrayList children = new ArrayList();
    public Bitmap screenshot;
    public Uri screenshotUri;
    public JSONObject payload;
    public JSONObject metadata;

    public Rect boundsRect;
    public Rect visibleRect;

    public String label;
    public boolean hasScreenshot;
    public View rootView;

    public String screenName;
    public String screenTitle;
    public CaptureInfo parent;

    /**
     * Starts at 1, and isFinished starts false, until a caller changes them.
     */
    public int level = 1;
    public boolean isFinished;

    public CaptureInfo() {

    }
}
