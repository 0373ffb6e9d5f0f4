/*
 * Binds item_media: a LinearLayout root with a required ShapeableImageView, iv_media_icon, and a
 * required TextView, tv_media_name. inflate produces the view tree, attaches it to the parent only
 * when asked, and calls bind. bind resolves the two children in order and throws on the first one
 * it cannot find, so a binding never holds a null child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_media.xml, written by hand in the shape of a generated binding.
 */
public final class ItemMediaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ShapeableImageView ivMediaIcon;

  public final TextView tvMediaName;

  /**
   * Private; only bind constructs it, after both lookups succeed.
   */
  private ItemMediaBinding(LinearLayout rootView, ShapeableImageView ivMediaIcon, TextView tvMediaName) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.tvMediaName = tvMediaName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used to build LayoutParams; attaching is decided by attachToParent, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMediaBinding bind(View rootView) {
    int id;
    // Lookups stop at the first missing view: with both IDs absent the exception names
    // iv_media_icon, since tv_media_name is never searched for.
    missingId: {
      id = R.id.iv_media_icon;
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemMediaBinding((LinearLayout) rootView, ivMediaIcon, tvMediaName);
    }
    // getResourceName converts the failed numeric ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
