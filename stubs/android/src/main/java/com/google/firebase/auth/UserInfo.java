// Stand-in for Firebase Auth's UserInfo: the Maven registry here does not serve com.google.firebase:firebase-auth.
package com.google.firebase.auth;

/** One identity of a user, as a provider (e.g. "apple.com") or Firebase itself describes it. */
public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    String getEmail();
}
