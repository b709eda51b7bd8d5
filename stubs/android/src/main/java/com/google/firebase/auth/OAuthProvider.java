// Stand-in for Firebase Auth's OAuthProvider: the Maven registry here does not serve com.google.firebase:firebase-auth.
package com.google.firebase.auth;

import java.util.List;

/**
 * A provider signed in to through its web flow (see {@link FirebaseAuth#startActivityForSignInWithProvider}).
 * Scopes and custom parameters only shape that web flow, which the stand-in does not run, so they
 * are accepted and not kept.
 */
public final class OAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static final class Builder {
        private final String providerId;

        private Builder(String providerId) {
            if (providerId == null || providerId.isEmpty()) {
                throw new IllegalArgumentException("Provider ID must not be empty.");
            }
            this.providerId = providerId;
        }

        public Builder setScopes(List<String> scopes) {
            return this;
        }

        public Builder addCustomParameter(String paramKey, String paramValue) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
