// Hand-written view binding (no Gradle here): the shape of a generated one, for layout full_screen_open_screen_native_ad.xml.
package nh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the full_screen_open_screen_native_ad layout: a FrameLayout root with a single required
 * ImageView, whose id is top.
 */
public final class FullScreenOpenScreenNativeAdBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView top;

  private FullScreenOpenScreenNativeAdBinding(FrameLayout rootView,
      ImageView top) {
    this.rootView = rootView;
    this.top = top;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FullScreenOpenScreenNativeAdBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent, then binds.
    return inflate(inflater, null, false);
  }

  public static FullScreenOpenScreenNativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.full_screen_open_screen_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one id is checked, so a miss always reports top.
   */
  public static FullScreenOpenScreenNativeAdBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Reached when top is found. The root must be a FrameLayout, or the cast throws.
      return new FullScreenOpenScreenNativeAdBinding((FrameLayout) rootView, top);
    }
    // The id of top is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
