// Hand-written view binding (no Gradle here): the shape of a generated one, for layout html_paragraph.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.talvodex.android.newstoday.widget.webview.video.NewsWebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the HTML paragraph layout, a FrameLayout root holding a single NewsWebView that must be
 * present.
 */
public final class HtmlParagraphBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NewsWebView webView;

  private HtmlParagraphBinding(FrameLayout rootView,
      NewsWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HtmlParagraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HtmlParagraphBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent, if given, only supplies layout params during inflation. The root is attached by
    // addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.html_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HtmlParagraphBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // With a single lookup, a failure always reports web_view.
    missingId: {
      id = R.id.web_view;
      // The lookup result is cast to NewsWebView here, so a plain WebView or another class under
      // this ID throws ClassCastException.
      NewsWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // Casts the root to FrameLayout; any other root class makes bind throw ClassCastException.
      return new HtmlParagraphBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
