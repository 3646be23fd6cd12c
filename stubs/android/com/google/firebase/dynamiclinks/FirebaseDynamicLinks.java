package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks of Firebase Dynamic Links
 * (firebase-dynamic-links), which is not served. Only the members the tree calls: getInstance and
 * getDynamicLink(Intent) (nz.alrevia.app.HandleDeepLinkCoroutine).
 * No Dynamic Links backend stands behind it, so short links are not resolved: a long dynamic link
 * in the intent's data (a URI whose "link" query parameter holds the deep link) is parsed locally,
 * as the SDK does; for an intent that carries no dynamic link the task's result is null.
 */
public class FirebaseDynamicLinks {
    private static final String LINK_PARAMETER = "link";

    private static FirebaseDynamicLinks instance;

    FirebaseDynamicLinks() {
    }

    /**
     * Needs no FirebaseApp in this stub, unlike the SDK, whose getInstance throws
     * IllegalStateException when the default FirebaseApp is not initialized.
     */
    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    /** The dynamic link the intent was opened with; the task completes at once. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.isOpaque()) {
            return Tasks.forResult(null);
        }
        String link = data.getQueryParameter(LINK_PARAMETER);
        if (link == null || link.isEmpty()) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}
