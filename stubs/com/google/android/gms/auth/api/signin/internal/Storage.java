// Stand-in for Google Sign-In's account store (com.google.android.gms.auth.api.signin.internal.Storage):
// the signed-in account, kept in the app's preferences until sign-out.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class Storage {
    private static final String PREFS = "com.google.android.gms.signin";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ID_TOKEN = "idToken";

    private final SharedPreferences prefs;

    private Storage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Storage getInstance(Context context) {
        // Each call builds a new Storage, unlike Google's, which keeps one shared instance; both
        // read the same preferences file.
        return new Storage(context);
    }

    public void saveAccount(String email, String idToken) {
        prefs.edit().putString(KEY_EMAIL, email).putString(KEY_ID_TOKEN, idToken).commit();
    }

    public String getEmail() {
        return prefs.getString(KEY_EMAIL, null);
    }

    public String getIdToken() {
        return prefs.getString(KEY_ID_TOKEN, null);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
