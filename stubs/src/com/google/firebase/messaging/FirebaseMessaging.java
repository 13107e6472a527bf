// Stand-in for Firebase Cloud Messaging (not the real SDK): issues this install's push token, a random id kept in the app's preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "firebase_stub";
    private static final String KEY_TOKEN = "token";
    private static Context appContext;
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    /** Called by FirebaseInitProvider at process start. */
    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Declare com.google.firebase.provider.FirebaseInitProvider in the manifest.");
        }
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns an already completed task, unlike the SDK, whose token task completes later after a
     * server round trip.
     */
    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).apply();
            }
            return Tasks.forResult(token);
        }
    }
}
