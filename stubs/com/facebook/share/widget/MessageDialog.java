// Stand-in for the Facebook SDK's Messenger share dialog (com.facebook.share.widget.MessageDialog).
// There is no Messenger app here, so nothing is shown and nothing is sent: the share comes back to
// the registered callback as cancelled, on the main thread, as the dialog's activity result would.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class MessageDialog {
    private static final int MESSAGE_REQUEST_CODE = 64208;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CallbackManager callbackManager;
    private boolean shouldFailOnDataError;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new IllegalArgumentException("Unexpected CallbackManager");
        }
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(MESSAGE_REQUEST_CODE, (resultCode, data) -> {
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        });
    }

    public void setShouldFailOnDataError(boolean shouldFailOnDataError) {
        this.shouldFailOnDataError = shouldFailOnDataError;
    }

    public void show(ShareContent content) {
        final CallbackManager manager = callbackManager;
        if (manager != null) {
            mainHandler.post(() -> manager.onActivityResult(MESSAGE_REQUEST_CODE, Activity.RESULT_CANCELED, new Intent()));
        }
    }
}
