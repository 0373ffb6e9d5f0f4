// Stand-in for the Google Sign-In screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
// it needs its <activity> entry in the manifest, as the real one has). It shows nothing: it signs in
// the test account named by the system property newstoday.test.google.account (its email;
// newstoday.test.google.idtoken optionally gives its id token), stores it and finishes with it, or
// finishes cancelled when the setting is missing.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String TEST_ACCOUNT_PROPERTY = "newstoday.test.google.account";
    public static final String TEST_ID_TOKEN_PROPERTY = "newstoday.test.google.idtoken";
    public static final String EXTRA_WANTS_ID_TOKEN = "com.google.android.gms.auth.wantsIdToken";
    public static final String EXTRA_EMAIL = "googleSignInAccount.email";
    public static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty(TEST_ACCOUNT_PROPERTY);
        if (email == null || email.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            String idToken = getIntent().getBooleanExtra(EXTRA_WANTS_ID_TOKEN, false)
                    ? System.getProperty(TEST_ID_TOKEN_PROPERTY) : null;
            Storage.getInstance(this).saveAccount(email, idToken);
            Intent data = new Intent();
            data.putExtra(EXTRA_EMAIL, email);
            data.putExtra(EXTRA_ID_TOKEN, idToken);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
