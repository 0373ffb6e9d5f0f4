/*
 * One object serves as both a swipe-refresh listener and an activity-result callback, and the int
 * type decides which class the untyped target is cast to. Refresh always treats the target as a
 * replies list. Results branch on type, so a type paired with a target of the wrong class fails
 * with a ClassCastException at the cast.
 */
package app.comment;

import app.detail.cover.AnalyticsTracker;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvodex.android.newstoday.network.rsp.SubjectResp;
import com.talvodex.android.newstoday.ui.comment.RepliesListActivity;
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment;
import com.talvodex.android.newstoday.ui.post.PostActivity;
import com.talvodex.android.newstoday.ui.settings.LocationActivity;

import androidx.core.content.ContextCompat;

import app.location.CityLocator;

/** Refresh and result callbacks: reloads replies, refreshes the detail fragment, shows a subject, or re-checks the location permission. */
public final class ResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final int type;
    public final Object target;
    @Override
    public final void onRefresh() {
        // The type field is not read here, so only instances built with a RepliesListActivity
        // target can be registered for refresh.
        RepliesListActivity arec = (RepliesListActivity)this.target;

        arec.loadReplies(true);
    }
    @Override
    public final void onActivityResult(Object p1) {
        BaseNewsDetailFragment fragment;
        PostActivity lec;

        boolean hasLocationPermission;
 switch (this.type) {
        case 2:

        lec = (PostActivity)this.target;
          SubjectResp subjectResp = (SubjectResp)p1;

    // A null result is dropped, so showSubject only ever receives a subject.
    if (subjectResp != null) {
        lec.showSubject(subjectResp);
    }

    break;
 case 1:
        fragment = (BaseNewsDetailFragment)this.target;

      fragment.setupViews();
         break;
        default:
             LocationActivity rec2 = (LocationActivity)this.target;

           // 0 is PackageManager.PERMISSION_GRANTED. The event is logged only when the permission
           // is granted, but requestLocation runs either way.
           hasLocationPermission = ContextCompat.checkSelfPermission(rec2, "android.permission.ACCESS_FINE_LOCATION") == 0;
            if (hasLocationPermission) {
                 AnalyticsTracker.logEvent("Location_Permission_Opened", "location", "CityChoose");
        }

                 CityLocator.Companion.requestLocation(rec2);
                  break;
        }
    }
    public ResultRefreshListener(Object p2, int p3) {
        super();
        this.type = p3;
        this.target = p2;
    }
}
