/*
 * Binds the ad-style image viewer item, a FrameLayout root with one inner FrameLayout for ad
 * content. bind finds that inner container by ID and throws, naming the ID, if it is absent, so a
 * returned binding always holds both containers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_ad_style_image_viewer.xml, written by hand in the shape of a generated binding.
 */
public final class ItemAdStyleImageViewerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A separate container from the root, so content placed here does not replace the root itself.
   */
  public final FrameLayout layoutAd;

  private ItemAdStyleImageViewerBinding(FrameLayout rootView, FrameLayout layoutAd) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemAdStyleImageViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAdStyleImageViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; attachment, when requested, happens through addView with the
    // given parent.
    View root = inflater.inflate(R.layout.item_ad_style_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdStyleImageViewerBinding bind(View rootView) {
    int id;
    // If the inner container is missing, the block is left with id set to layout_ad, and the
    // exception names it.
    missingId: {
      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // Both the root and the inner container must be FrameLayouts; a root of another class makes
      // this cast throw.
      return new ItemAdStyleImageViewerBinding((FrameLayout) rootView, layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
