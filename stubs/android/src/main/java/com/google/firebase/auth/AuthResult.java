// Stand-in for Firebase Auth's AuthResult: the Maven registry here does not serve com.google.firebase:firebase-auth.
package com.google.firebase.auth;

/** What a successful sign-in gives: the signed-in user. */
public interface AuthResult {
    FirebaseUser getUser();
}
