// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn). There are no
// Google Play services here: the stand-in sign-in screen (internal.SignInHubActivity) signs in the
// test account set by a system property or answers cancel; the account stays stored until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        Storage storage = Storage.getInstance(context);
        String email = storage.getEmail();
        return email == null ? null : new GoogleSignInAccount(email, storage.getIdToken());
    }

    /** Reads the result of the sign-in screen: the account, or an ApiException for a cancel. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN)));
    }
}
