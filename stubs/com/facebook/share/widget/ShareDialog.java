// Stand-in for the Facebook SDK's share dialog (com.facebook.share.widget.ShareDialog). There is no
// Facebook app or web dialog here, so nothing is shown and nothing is posted: the share comes back
// to the registered callback as cancelled, on the main thread, as the dialog's activity result would.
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

public class ShareDialog {
    private static final int SHARE_REQUEST_CODE = 64207;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CallbackManager callbackManager;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new IllegalArgumentException("Unexpected CallbackManager");
        }
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(SHARE_REQUEST_CODE, (resultCode, data) -> {
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        });
    }

    public void show(ShareContent content) {
        final CallbackManager manager = callbackManager;
        if (manager != null) {
            mainHandler.post(() -> manager.onActivityResult(SHARE_REQUEST_CODE, Activity.RESULT_CANCELED, new Intent()));
        }
    }
}
