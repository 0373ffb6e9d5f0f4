// Stand-in for the Facebook SDK's LoginManager (com.facebook.login.LoginManager). There is no
// Facebook app or web login here: a login signs in the test account named by the system property
// newstoday.test.facebook.token (its access token; newstoday.test.facebook.userid optionally gives
// its user id), and without that setting the login answers cancel. The answer comes back on the
// main thread through the callback manager, as an activity result would.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    public static final String TEST_TOKEN_PROPERTY = "newstoday.test.facebook.token";
    public static final String TEST_USER_ID_PROPERTY = "newstoday.test.facebook.userid";
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final String EXTRA_TOKEN = "com.facebook.login.token";
    private static final String EXTRA_USER_ID = "com.facebook.login.user_id";
    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new IllegalArgumentException("Unexpected CallbackManager");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
            if (resultCode == Activity.RESULT_OK && token != null) {
                AccessToken accessToken = new AccessToken(token, data.getStringExtra(EXTRA_USER_ID));
                AccessToken.setCurrentAccessToken(accessToken);
                if (callback != null) {
                    callback.onSuccess(new LoginResult(accessToken));
                }
            } else if (callback != null) {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logInWithReadPermissions(ActivityResultRegistryOwner owner, final CallbackManager callbackManager,
                                         Collection<String> permissions) {
        String token = System.getProperty(TEST_TOKEN_PROPERTY);
        final Intent data = new Intent();
        final int resultCode;
        if (token != null && !token.isEmpty()) {
            data.putExtra(EXTRA_TOKEN, token);
            data.putExtra(EXTRA_USER_ID, System.getProperty(TEST_USER_ID_PROPERTY));
            resultCode = Activity.RESULT_OK;
        } else {
            resultCode = Activity.RESULT_CANCELED;
        }
        mainHandler.post(() -> callbackManager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, data));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
