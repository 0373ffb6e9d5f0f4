/*
 * Binds the news detail screen: a WebView, a RecyclerView, a scrollbar view and an exposure view,
 * all beneath a FrameLayout root. inflate builds the tree and bind fetches the four children in
 * field order, building the holder only when all of them exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_detail.xml, written by hand in the shape of a generated binding.
 */
public final class NewsDetailBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Plain View; bind checks only that something with this id exists, not its class.
   */
  public final View exposureView;

  public final RecyclerView recyclerView;

  public final View scrollbar;

  public final WebView webView;

  private NewsDetailBinding(FrameLayout rootView, View exposureView, RecyclerView recyclerView, View scrollbar, WebView webView) {
    this.rootView = rootView;
    this.exposureView = exposureView;
    this.recyclerView = recyclerView;
    this.scrollbar = scrollbar;
    this.webView = webView;
  }

  /**
   * Narrowed to FrameLayout, which holds because bind casts the root to FrameLayout before
   * constructing.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NewsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView, after the
   * inflate has already run.
   */
  public static NewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.exposure_view;
      View exposureView = ViewBindings.findChildViewById(rootView, id);
      if (exposureView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      View scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The WebView lookup comes last, so a missing web view is reported only when the exposure
      // view, list and scrollbar were all found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new NewsDetailBinding((FrameLayout) rootView, exposureView, recyclerView, scrollbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
