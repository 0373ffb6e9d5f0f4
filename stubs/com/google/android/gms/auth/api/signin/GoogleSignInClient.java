// Stand-in for the Google Sign-In client (com.google.android.gms.auth.api.signin.GoogleSignInClient):
// hands out the intent of the stand-in sign-in screen and signs the stored account out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.putExtra(SignInHubActivity.EXTRA_WANTS_ID_TOKEN, options.getServerClientId() != null);
        return intent;
    }

    public Task<Void> signOut() {
        Storage.getInstance(context).clear();
        return Tasks.forResult(null);
    }
}
