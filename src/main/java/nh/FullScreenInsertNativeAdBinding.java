// Hand-written view binding (no Gradle here): the shape of a generated one, for layout full_screen_insert_native_ad.xml.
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
 * Wraps the full_screen_insert_native_ad layout: a FrameLayout root, the layout_ad FrameLayout
 * inside it, and the action_close image.
 */
public final class FullScreenInsertNativeAdBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout layoutAd;

  public final ImageView actionClose;

  private FullScreenInsertNativeAdBinding(FrameLayout rootView,
      FrameLayout layoutAd,
      ImageView actionClose) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.actionClose = actionClose;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FullScreenInsertNativeAdBinding inflate(LayoutInflater inflater) {
    // No parent, so the root is inflated and bound on its own.
    return inflate(inflater, null, false);
  }

  public static FullScreenInsertNativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params from that parent.
    // It is added to the parent below only when asked.
    View root = inflater.inflate(R.layout.full_screen_insert_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up layout_ad, then action_close. The first one missing leaves its id in id, so a layout
   * without layout_ad reports that view even if action_close is also missing.
   */
  public static FullScreenInsertNativeAdBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      // Both views were found. The cast fails with ClassCastException if the root is not a
      // FrameLayout.
      return new FullScreenInsertNativeAdBinding((FrameLayout) rootView, layoutAd, actionClose);
    }
    // The missing view's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
