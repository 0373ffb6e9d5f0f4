/*
 * Scroll listener that loads the news detail native ad into a paragraph view's ad container on the
 * first scroll that shows any part of it. It shares state with that view: the view's flag marks
 * the load as done, and its clickCallback holds the current ad handle, which is destroyed before a
 * new one replaces it.
 */
package app.news.detail;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.talvodex.android.newstoday.widget.news.detail.NewsCommonFirstParagraphView;

import ad.helper.AdHelper;
import ad.helper.NativeAdHandle;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
  /**
   * Reused on every scroll event as the output of getGlobalVisibleRect, so no rectangle is
   * allocated per call.
   */
  public final Rect $rect;
  public final NewsCommonFirstParagraphView this$0;

  public ScrollVisibilityListener(NewsCommonFirstParagraphView newsCommonFirstParagraphView, Rect rect) {
    this.this$0 = newsCommonFirstParagraphView;
    this.$rect = rect;
  }

  // Loads the native ad once, the first time the ad container scrolls into view.
  @Override // android.view.ViewTreeObserver.OnScrollChangedListener
  public final void onScrollChanged() {
    NewsCommonFirstParagraphView newsCommonFirstParagraphView = this.this$0;
    Rect rect = this.$rect;
    int defaultFlag = NewsCommonFirstParagraphView.DEFAULT_FLAG;
    Intrinsics.checkNotNullParameter(newsCommonFirstParagraphView, "this$0");
    Intrinsics.checkNotNullParameter(rect, "$rect");
    // getGlobalVisibleRect returns false while no part of the container is on screen; once flag is
    // set, every later scroll returns here, though the listener stays registered.
    if (!newsCommonFirstParagraphView.binding.layoutAd.getGlobalVisibleRect(rect) || newsCommonFirstParagraphView.flag) {
      return;
    }
    // Set before the ad call, so the check above ends every later scroll at once.
    newsCommonFirstParagraphView.flag = true;
    AdHelper adHelper = AdHelper.INSTANCE;
    NativeAdHandle nativeAdHandle = newsCommonFirstParagraphView.clickCallback;
    if (nativeAdHandle != null) {
      // Releases any earlier ad handle before the field below is overwritten with the new one.
      nativeAdHandle.destroy();
    }
    LinearLayout linearLayout = newsCommonFirstParagraphView.binding.layoutAd;
    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutAd");
    // The new handle is kept in clickCallback so the next load can destroy it the same way.
    newsCommonFirstParagraphView.clickCallback = (NativeAdHandle) adHelper.showNewsDetailNativeAd(linearLayout, "NewsDetail_Ai", new NewsDetailAdListener(newsCommonFirstParagraphView));
  }
}
