/*
 * Handles three unrelated hooks with one object: ad SDK re-init, For You pull-to-refresh, and the
 * Facebook deferred app link result. Each hook casts the shared host to the type it needs. The app
 * link path claims a process-wide handled flag and tries the tracker's deep link handling, then a
 * novanews: scheme check. Otherwise it restores a DeepLinkData payload saved in MMKV onto the host
 * intent.
 */
package app.ads;

import adid.AdIdHelper;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.applinks.AppLinkData;
import com.talvodex.android.newstoday.NewsApplication;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.model.deeplink.DeepLinkData;
import com.optimobi.ads.optAdApi.helper.AssistCallback;
import com.tencent.mmkv.MMKV;

import app.detail.cover.AnalyticsTracker;
import app.detail.cover.DeeplinkCallback;

import app.localnews.ForYouFragment;

import java.util.Objects;

import util.GsonUtil;

import kotlin.text.StringsKt;

public final class DeepLinkHandler implements AssistCallback, SwipeRefreshLayout.OnRefreshListener, AppLinkData.CompletionHandler {

    /**
     * reInitSdk expects an Application, onRefresh a ForYouFragment, and the app link callback an
     * Intent or null; any other type throws ClassCastException at the cast.
     */
    public final Object host;

    public DeepLinkHandler(Object host) {
        this.host = host;
    }

    @Override
    public final void reInitSdk() {
        Application application = ((Application) host);
        AdManager.instance.initAds(application);
    }

    // SwipeRefreshLayout.OnRefreshListener implementation
    @Override
    public final void onRefresh() {
        ForYouFragment frag = (ForYouFragment) host;
        frag.scheduleRefresh();
        AnalyticsTracker.logEvent(
                "Sum_Refresh_Click",
                "From",
                frag.getString(R.string.App_Home_Foryou)
        );
    }

    // Facebook deferred app link callback
    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData data) {
        Intent intent = (Intent) host;
        Uri deeplink;

        // Only a fetch that carries a target URI sets this flag. Once it is set, later calls
        // return here, while null data leaves it clear for a later call to act on.
        if (AnalyticsTracker.handled.get()) {
            deeplink = data != null ? data.getTargetUri() : null;
            Objects.toString(deeplink);
            return;
        }

        deeplink = data != null ? data.getTargetUri() : null;
        if (deeplink != null) {
            AnalyticsTracker.handled.set(true);
        }

        deeplink = data != null ? data.getTargetUri() : null;
        Objects.toString(deeplink);

        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        deeplink = data != null ? data.getTargetUri() : null;
        boolean isDeep = false;

        if (deeplink != null) {
            try {
                String link = deeplink.toString();
                // A true result means the tracker took the link; it is then reported with source
                // FB unless its text is empty.
                boolean res = tracker.handleDeeplink(link, intent, false);
                if (res) {
                    String s = deeplink.toString();
                    if (!TextUtils.isEmpty(s)) {
                        String s2 = deeplink.toString();
                        tracker.reportDeeplink(s2, "FB");
                    }
                    isDeep = true;
                } else {
                    String s3 = deeplink.toString();
                    String value = StringsKt.trim((CharSequence) s3).toString();
                    if (StringsKt.startsWith(value, "novanews:", false)) {
                        AnalyticsTracker.novaLink = true;
                        DeeplinkCallback cb = new DeeplinkCallback(deeplink);
                        // DeeplinkCallback carries the URI into the ad id result.
                        AdIdHelper.fetch(NewsApplication.Companion.getInstance(), cb);
                        isDeep = true;
                    } else {
                        AnalyticsTracker.novaLink = false;
                        isDeep = false;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                isDeep = false;
            }
        }

        if (isDeep) {
            // report deep link open
            Uri uri = data != null ? data.getTargetUri() : null;
            String uriStr;
            if (uri != null) {
                uriStr = uri.toString();
                if (uriStr == null) uriStr = "";
            } else {
                uriStr = "";
            }
            // Both deep outcomes, tracker-handled and novanews:, report the open with source FB,
            // using an empty string when there is no URI.
            tracker.reportOpen("FB", uriStr);
        } else {
            // try decode DeepLinkData from MMKV
            Object obj = null;
            String onlineValuesStr;
            try {
                // A failed read, like a missing key, ends as an empty string, which Gson parses to
                // null, so the normal report is sent.
                onlineValuesStr = MMKV.defaultMMKV().decodeString("deeplink_intent_data");
            } catch (Exception e) {
                e.toString();
                onlineValuesStr = null;
            }
            if (onlineValuesStr == null) onlineValuesStr = "";
            try {
                obj = GsonUtil.getGson().fromJson(onlineValuesStr, DeepLinkData.class);
            } catch (Exception e) {
                e.toString();
            }

            if (obj != null) {
                obj.toString();
                DeepLinkData deepData = (DeepLinkData) obj;
                if (intent != null) {
                    // The payload is stored under the same key it was read from; no open event is
                    // reported on this path.
                    intent.putExtra("deeplink_intent_data", deepData);
                }
            } else {
                // report normal deep link (no payload)
                Uri uri = data != null ? data.getTargetUri() : null;
                String uriStr;
                if (uri != null) {
                    uriStr = uri.toString();
                    if (uriStr == null) uriStr = "";
                } else {
                    uriStr = "";
                }
                tracker.reportOpen("normal", uriStr);
            }
        }
    }
}
