// Stand-in for Firebase Dynamic Links' ShortDynamicLink: the Maven registry here does not serve com.google.firebase:firebase-dynamic-links.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** A shortened link; with no link service to shorten it, the stand-in's short link is the long one. */
public interface ShortDynamicLink {
    Uri getShortLink();

    /** How short a link to ask for. */
    final class Suffix {
        public static final int UNGUESSABLE = 1;
        public static final int SHORT = 2;

        private Suffix() {
        }
    }
}
