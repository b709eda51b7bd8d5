// Stand-in for Firebase Auth's FirebaseUser: the Maven registry here does not serve com.google.firebase:firebase-auth.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A signed-in user with one linked identity. Its uid is derived from that identity (the same
 * provider account always gives the same uid); its name and email are the identity's.
 */
public class FirebaseUser implements UserInfo {
    private final UserInfo identity;

    FirebaseUser(UserInfo identity) {
        this.identity = identity;
    }

    @Override
    public String getUid() {
        String key = identity.getProviderId() + "/" + identity.getUid();
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getDisplayName() {
        return identity.getDisplayName();
    }

    @Override
    public String getEmail() {
        return identity.getEmail();
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(identity);
    }
}
