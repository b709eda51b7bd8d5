// Stand-in for Firebase Auth's FacebookAuthProvider: the Maven registry here does not serve com.google.firebase:firebase-auth.
package com.google.firebase.auth;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.firebase.FirebaseException;

/**
 * Makes credentials from a Facebook login. The account is the user of the Facebook SDK's current
 * access token, which must be the token given; the display name is that user's current profile
 * name, when the SDK has one.
 */
public final class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential() {
            @Override
            public String getProvider() {
                return PROVIDER_ID;
            }

            @Override
            UserInfo account() throws FirebaseException {
                AccessToken current;
                Profile profile;
                try {
                    current = AccessToken.getCurrentAccessToken();
                    profile = Profile.getCurrentProfile();
                } catch (RuntimeException sdkNotReady) {
                    throw new FirebaseException("The Facebook SDK has no access token.", sdkNotReady);
                }
                if (current == null || !current.getToken().equals(accessToken)) {
                    throw new FirebaseException("The Facebook access token is not the current one.");
                }
                String name = profile != null && current.getUserId().equals(profile.getId()) ? profile.getName() : null;
                return identity(PROVIDER_ID, current.getUserId(), null, name);
            }
        };
    }
}
