/*
 * Binds the news_link layout: a FrameLayout root holding a WebView, a ProgressBar and a TextView.
 * inflate produces the view tree and bind resolves the three children by id. The first missing id
 * stops the process with a NullPointerException naming it, so every instance bind returns has all
 * three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_link.xml, written by hand in the shape of a generated binding.
 */
public final class NewsLinkBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView actionMoreNews;

  public final ProgressBar loadBar;

  public final WebView webView;

  private NewsLinkBinding(FrameLayout rootView, TextView actionMoreNews, ProgressBar loadBar,
      WebView webView) {
    this.loadBar = loadBar;
    this.webView = webView;
    this.rootView = rootView;
    this.actionMoreNews = actionMoreNews;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NewsLinkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the row itself is returned, then adds it to parent by hand when
   * asked. In that case parent must be non-null.
   */
  public static NewsLinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up action_more_news, then load_bar, then web_view. When more than one is absent, the
   * earliest in that order is the one named in the exception.
   */
  public static NewsLinkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_more_news;
      TextView actionMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreNews == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new NewsLinkBinding((FrameLayout) rootView, actionMoreNews, loadBar, webView);
    }
    // The resource name is built from whatever id was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
