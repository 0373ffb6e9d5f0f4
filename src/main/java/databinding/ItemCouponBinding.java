/*
 * Wraps a LinearLayout-rooted row and holds its cover image, icon and name text. inflate goes
 * through bind, which resolves the three ids in order and returns only once all three exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_coupon.xml, written by hand in the shape of a generated binding.
 */
public final class ItemCouponBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCover;

  public final ImageView ivIcon;

  public final TextView tvName;

  private ItemCouponBinding(LinearLayout rootView, ImageView ivCover, ImageView ivIcon, TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCouponBinding inflate(LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the root element are not turned into layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ItemCouponBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCouponBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      // findChildViewById has a generic return type, so a view with this id but another class
      // fails with ClassCastException at this assignment rather than taking the missing-view path.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCouponBinding((LinearLayout) rootView, ivCover, ivIcon, tvName);
    }
    // getResourceName turns the int id back into a package:id/name string for the message, for
    // example one ending in id/tv_name when only the name text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
