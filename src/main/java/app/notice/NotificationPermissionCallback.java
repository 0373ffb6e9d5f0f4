/*
 * Handles the result of an activity-result request tied to the fragment. When the fragment still
 * has a Context and b_2.a() returns true, it starts NotificationService, calls
 * noticeManager.onPermissionGranted() and logs an analytics event.
 */
package app.notice;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.detail.cover.AnalyticsTracker;

import com.talvodex.android.newstoday.notice.NoticeManager;
import com.talvodex.android.newstoday.service.NotificationService;

public final class NotificationPermissionCallback implements ActivityResultCallback {
    public final Fragment fragment;
    public final NoticeManager noticeManager;

    public NotificationPermissionCallback(Fragment fragment, NoticeManager noticeManager) {
        this.fragment = fragment;
        this.noticeManager = noticeManager;
    }

    @Override public final void onActivityResult(Object obj) {
        Fragment fragment = this.fragment;
        NoticeManager noticeManager = this.noticeManager;
        // getContext returns null once the fragment is detached, and the callback then does
        // nothing.
        Context it = fragment.getContext();
        if (it != null) {
            if (com.blankj.utilcode.util.b_2.a()) {
                NotificationService.Companion.start(it);
                noticeManager.onPermissionGranted();
                // Logged only after the service start and the manager call, with location
                // ForYou-Top.
                AnalyticsTracker.INSTANCE.logEvent("AllowNotice_Permission_Opened", "location", "ForYou-Top");
            }
        }
    }
}
