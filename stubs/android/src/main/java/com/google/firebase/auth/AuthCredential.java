// Stand-in for Firebase Auth's AuthCredential: the Maven registry here does not serve com.google.firebase:firebase-auth.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** A provider's proof of an account, which {@link FirebaseAuth#signInWithCredential} signs in with. */
public abstract class AuthCredential {
    AuthCredential() {
    }

    /** The provider id, e.g. "google.com". */
    public abstract String getProvider();

    /** The provider account this credential proves, or an exception saying why it proves none. */
    abstract UserInfo account() throws FirebaseException;

    /** A provider identity with fixed fields. */
    static UserInfo identity(String providerId, String uid, String email, String displayName) {
        return new UserInfo() {
            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public String getProviderId() {
                return providerId;
            }

            @Override
            public String getDisplayName() {
                return displayName;
            }

            @Override
            public String getEmail() {
                return email;
            }
        };
    }
}
