/*
 * Takes the string result of a script run in the article web view and uses it to place ad views
 * over the article or move them. The value loses its outer quotes and every backslash, and is then
 * parsed as a JSON array whose objects each hold an "id" and a "top" offset in dp. When attach is
 * true, a new AdView is added for each entry. Otherwise existing AdView children whose slot equals
 * the id are moved to the new offset. Any failure is logged and reported with the current user,
 * the holder's news id and the raw value, and the user is loaded from MMKV into UserSession if it
 * is not cached yet.
 */
package app.adapter.detail;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.talvodex.android.newstoday.model.AuthModel;
import com.talvodex.android.newstoday.network.rsp.User;
import com.talvodex.android.newstoday.widget.webview.video.NewsWebView;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;

import app.detail.cover.NewsViewExtKt;
import app.news.api.UserSession;
import app.detail.cover.ErrorReporter;
import util.GsonUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ui.widget.AdView;

public final class AdElementFiller implements ValueCallback<String> {
    /**
     * Supplies the activity, the binding's web view and the news id used for every entry and for
     * error reports.
     */
    public final AdWebViewHolder owner;
    /**
     * True creates one new AdView per entry; false only moves AdViews already inside the web view.
     */
    public final boolean attach;

    public AdElementFiller(AdWebViewHolder owner, boolean attach) {
        this.owner = owner;
        this.attach = attach;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String value) {
        Throwable it;
        String json = value;
        AdWebViewHolder adWebViewHolder = this.owner;
        boolean attach = this.attach;
        Intrinsics.checkNotNullParameter(adWebViewHolder, "this$0");
        boolean isMissing = true;
        // Values of two characters or fewer, such as an empty quoted string, are ignored, as are
        // "null" and "undefined" after trimming, so nothing is changed or reported for them.
        if (!TextUtils.isEmpty(json) && json.length() > 2) {
            String text = json;
            if (!TextUtils.equals(StringsKt.trim((CharSequence) text).toString(), "null") && !TextUtils.equals(StringsKt.trim((CharSequence) text).toString(), "undefined")) {
                isMissing = false;
            }
            if (!isMissing) {
                try {
                    // The script result arrives as a quoted, escaped JSON array.
                    CharSequence substring = json.subSequence(1, json.length() - 1);
                    // Removing backslashes unescapes the inner quotes, for example
                    // [{\"id\":\"a\",\"top\":120}] becomes [{"id":"a","top":120}].
                    String cleaned = substring.toString().replace("\\", "");
                    JSONArray array = new JSONArray(cleaned);
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        // A missing key or a wrong type throws, which skips the remaining entries,
                        // while views already added or moved in this pass stay as they are.
                        JSONObject obj = array.getJSONObject(i);
                        String id = obj.getString("id");
                        int top = obj.getInt("top");
                        // Nothing here removes earlier AdViews, so each attach pass adds one more
                        // view for every entry.
                        if (attach) {
                            FragmentActivity fragmentActivity = adWebViewHolder.getContext();
                            Intrinsics.checkNotNullExpressionValue(id, "id");
                            AdView adView = new AdView(fragmentActivity, id);
                            // top is in dp and is converted to pixels before use as a vertical
                            // offset, so top 120 at a density of 2 gives 240 px.
                            adView.setTranslationY(NewsViewExtKt.dpToPx((float) top));
                            adWebViewHolder.getBinding().webView.addView(adView);
                        } else {
                            // Every child is scanned, so if several AdViews share one slot id, all
                            // of them are moved.
                            int childCount = adWebViewHolder.getBinding().webView.getChildCount();
                            for (int index = 0; index < childCount; index++) {
                                NewsWebView container = adWebViewHolder.getBinding().webView;
                                Intrinsics.checkNotNullExpressionValue(container, "binding.webView");
                                if (container.getChildAt(index) instanceof AdView) {
                                    NewsWebView slotContainer = adWebViewHolder.getBinding().webView;
                                    Intrinsics.checkNotNullExpressionValue(slotContainer, "binding.webView");
                                    if (Intrinsics.areEqual(((AdView) slotContainer.getChildAt(index)).getSlot(), id)) {
                                        NewsWebView positionContainer = adWebViewHolder.getBinding().webView;
                                        Intrinsics.checkNotNullExpressionValue(positionContainer, "binding.webView");
                                        // The floats are compared exactly, and only a child whose
                                        // offset differs from the converted top is moved.
                                        if (positionContainer.getChildAt(index).getTranslationY() == NewsViewExtKt.dpToPx(Float.valueOf(top))) {
                                            NewsWebView sameContainer = adWebViewHolder.getBinding().webView;
                                            Intrinsics.checkNotNullExpressionValue(sameContainer, "binding.webView");
                                            sameContainer.getChildAt(index).getTranslationY();
                                            NewsViewExtKt.dpToPx((float) top);
                                        } else {
                                            NewsWebView moveContainer = adWebViewHolder.getBinding().webView;
                                            Intrinsics.checkNotNullExpressionValue(moveContainer, "binding.webView");
                                            moveContainer.getChildAt(index).setTranslationY(NewsViewExtKt.dpToPx((float) top));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, and it is set only after every
                    // entry has been handled without an exception.
                    adWebViewHolder.getBinding().webView.getLayoutParams().height = -1;
                } catch (Throwable throwable) {
                    // Catching Throwable means any error, including one thrown while building
                    // views, ends in a report and an early return.
                    it = throwable;
                    ErrorReporter reporter = ErrorReporter.getInstance();
                    User currentUser;
                    if (UserSession.currentUser != null) {
                        String.valueOf(UserSession.currentUser);
                        currentUser = UserSession.currentUser;
                    } else {
                        // Reading from MMKV falls back to an empty string when the key is absent
                        // or the read fails, and Gson yields null for an empty string, so the user
                        // stays null in those cases.
                        User user = null;
                        String authJson;
                        try {
                            authJson = MMKV.defaultMMKV().decodeString("key_auth_model");
                        } catch (Exception e) {
                            e.toString();
                            authJson = null;
                        }
                        if (authJson == null) {
                            authJson = "";
                        }
                        AuthModel model = null;
                        try {
                            model = (AuthModel) GsonUtil.getGson().fromJson(authJson, AuthModel.class);
                        } catch (Exception e) {
                            e.toString();
                        }
                        if (model != null) {
                            user = model.getUser();
                        }
                        // A null result is cached as well, so the next report reads MMKV again.
                        UserSession.currentUser = user;
                        if (user != null) {
                            user.toString();
                        }
                        currentUser = UserSession.currentUser;
                    }
                    // The "User" key is set to an empty string when no user can be found.
                    String userText = "";
                    if (currentUser != null) {
                        String description = currentUser.toString();
                        if (description != null) {
                            userText = description;
                        }
                    }
                    reporter.setCustomKey("User", userText);
                    ErrorReporter.getInstance().setCustomKey("newsId", String.valueOf(adWebViewHolder.getNewsId()));
                    // Stores the raw script value before it was stripped, so the report shows
                    // exactly what failed to parse.
                    ErrorReporter.getInstance().setCustomKey("json", json);
                    android.util.Log.e("NewsHtml", "NewsHtml queryAdElement fill ad element", it);
                    it.getMessage();
                    return;
                }
            }
        }
    }
}
