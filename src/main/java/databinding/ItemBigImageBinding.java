/*
 * Binds the big image item: an image, a loading spinner and an inner container under a FrameLayout
 * root that is also exposed as photoRoot. bind finds the three children in order and stops at the
 * first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_big_image.xml, written by hand in the shape of a generated binding.
 */
public final class ItemBigImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView bigImage;

  public final ProgressBar imgLoading;

  public final FrameLayout layoutContainer;

  /**
   * Refers to the same object as rootView, exposed as a public field because getRoot is the only
   * other way to reach the root.
   */
  public final FrameLayout photoRoot;

  private ItemBigImageBinding(FrameLayout rootView, ImageView bigImage, ProgressBar imgLoading, FrameLayout layoutContainer, FrameLayout photoRoot) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.imgLoading = imgLoading;
    this.layoutContainer = layoutContainer;
    this.photoRoot = photoRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemBigImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBigImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and attaching is done next
    // only when requested.
    View root = inflater.inflate(R.layout.item_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBigImageBinding bind(View rootView) {
    int id;
    // Three lookups, image then spinner then container. Example: with img_loading and
    // layout_container both absent, the error names img_loading.
    missingId: {
      id = R.id.big_image;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ProgressBar imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for by ID, since findChildViewById looks
      // only below rootView and could not return the root itself.
      FrameLayout photoRoot = (FrameLayout) rootView;
      return new ItemBigImageBinding((FrameLayout) rootView, bigImage, imgLoading, layoutContainer, photoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
