// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the Maven registry here does not serve com.google.firebase:firebase-dynamic-links.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The deep link a dynamic link that opened the app carries. */
public final class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
