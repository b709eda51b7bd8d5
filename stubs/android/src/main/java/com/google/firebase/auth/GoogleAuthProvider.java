// Stand-in for Firebase Auth's GoogleAuthProvider: the Maven registry here does not serve com.google.firebase:firebase-auth.
package com.google.firebase.auth;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/**
 * Makes credentials from a Google sign-in. The account is read from the id token's claims ("sub",
 * "email", "name") when it is a JWT; any other token is itself the account id.
 */
public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential() {
            @Override
            public String getProvider() {
                return PROVIDER_ID;
            }

            @Override
            UserInfo account() {
                String token = idToken != null ? idToken : accessToken;
                JSONObject claims = claims(token);
                if (claims == null || claims.optString("sub").isEmpty()) {
                    return identity(PROVIDER_ID, token, null, null);
                }
                return identity(PROVIDER_ID, claims.optString("sub"),
                        claims.optString("email", null), claims.optString("name", null));
            }
        };
    }

    /** The payload of a JWT, or null when the token is not one. */
    private static JSONObject claims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
