/*
 * Binds the activity_privacy_terms layout, pairing its ConstraintLayout root with a required
 * WebView child. The inflate overloads produce a detached or attached root and pass it to bind,
 * which checks that the WebView exists before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_privacy_terms.xml, written by hand in the shape of a generated binding.
 */
public final class PrivacyTermsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final WebView webView;

  /**
   * Unlike bind, this public constructor does no lookup or null check, so callers may build a
   * binding from views they already hold; the fields then carry whatever was passed.
   */
  public PrivacyTermsBinding(ConstraintLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PrivacyTermsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivacyTermsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivacyTermsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PrivacyTermsBinding((ConstraintLayout) rootView, webView);
    }
    // getResourceName turns the numeric ID into its full resource name, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
