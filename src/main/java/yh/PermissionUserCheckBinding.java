/*
 * Binds permission_user_check. inflate produces the root LinearLayout from the layout, and bind
 * finds the two TextViews tv_no and tv_yes beneath it and stores them.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/permission_user_check.xml, written by hand in the shape of a generated binding.
 */
public final class PermissionUserCheckBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvNo;

  public final TextView tvYes;

  private PermissionUserCheckBinding(LinearLayout rootView, TextView tvNo, TextView tvYes) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PermissionUserCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PermissionUserCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params. Attaching, when asked, happens
    // after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_user_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionUserCheckBinding bind(View rootView) {
    int id;
    // tv_no is tried before tv_yes, so a layout missing both is reported as missing tv_no.
    missingId: {
      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      return new PermissionUserCheckBinding((LinearLayout) rootView, tvNo, tvYes);
    }
    // Reached only by a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
