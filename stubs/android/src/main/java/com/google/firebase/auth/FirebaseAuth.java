// Stand-in for Firebase Auth's FirebaseAuth: the Maven registry here does not serve com.google.firebase:firebase-auth.
package com.google.firebase.auth;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

/**
 * Signs in without a Firebase backend: a credential signs in the account it carries (see
 * {@link GoogleAuthProvider}, {@link FacebookAuthProvider}). The "apple.com" web flow signs in the
 * account named by the Java system property {@value #APPLE_ACCOUNT_PROPERTY}, written
 * "uid[,email[,display name]]"; with the property unset, or for any other provider, it fails.
 * The signed-in user is kept for the process until {@link #signOut}.
 */
public final class FirebaseAuth {
    /** The stand-in's own setting: the Apple account the "apple.com" web flow signs in. */
    public static final String APPLE_ACCOUNT_PROPERTY = "ilisten.apple.account";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            return signIn(credential.account());
        } catch (FirebaseException e) {
            return Tasks.forException(e);
        }
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        if (!"apple.com".equals(provider.getProviderId())) {
            return Tasks.forException(new FirebaseException(
                    "No sign-in flow for provider " + provider.getProviderId() + "."));
        }
        String account = System.getProperty(APPLE_ACCOUNT_PROPERTY, "").trim();
        if (account.isEmpty()) {
            return Tasks.forException(new FirebaseException(
                    "No Apple account: the system property " + APPLE_ACCOUNT_PROPERTY + " is not set."));
        }
        String[] fields = account.split(",", 3);
        return signIn(AuthCredential.identity("apple.com", fields[0].trim(),
                fields.length > 1 ? fields[1].trim() : null, fields.length > 2 ? fields[2].trim() : null));
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(UserInfo identity) {
        FirebaseUser user = new FirebaseUser(identity);
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }
}
