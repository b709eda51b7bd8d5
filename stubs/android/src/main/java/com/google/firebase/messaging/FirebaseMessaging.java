// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the messaging service that registers tokens cannot be reached here.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;

/**
 * Hands out a registration token with no messaging backend behind it: a random value made once
 * per install and kept in the default FirebaseApp's application SharedPreferences. Fails when no
 * default FirebaseApp has been initialized.
 */
public final class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging.standin";
    private static final String TOKEN_KEY = "token";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException noDefaultApp) {
            return Tasks.forException(noDefaultApp);
        }
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(TOKEN_KEY, null);
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                prefs.edit().putString(TOKEN_KEY, token).apply();
            }
            return Tasks.forResult(token);
        }
    }
}
