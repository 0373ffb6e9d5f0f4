// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_ad_style_hmtl.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * The layout's root LinearLayout is itself the ad container, so rootView and layoutAd hold the
 * same view.
 */
public final class AdStyleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutAd;

  public AdStyleBinding(LinearLayout rootView,
      LinearLayout layoutAd) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdStyleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdStyleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so bind always receives the layout's root. A non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.item_ad_style_hmtl, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdStyleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout; any other view type makes this cast throw.
    LinearLayout layoutAd = (LinearLayout) rootView;
    return new AdStyleBinding((LinearLayout) rootView, layoutAd);
  }
}
