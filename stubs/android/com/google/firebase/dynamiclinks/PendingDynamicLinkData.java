package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stands in for com.google.firebase.dynamiclinks.PendingDynamicLinkData of Firebase Dynamic Links
 * (firebase-dynamic-links), which is not served. Only the member the tree calls: getLink, the deep
 * link that a dynamic link carries (see FirebaseDynamicLinks).
 */
public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
