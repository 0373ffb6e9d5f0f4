/*
 * Binds the permission manager layout, whose only required child is a PermissionNoticeView from
 * the widget package, under a LinearLayout root. inflate creates the tree and bind finds that view
 * or throws naming its resource id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.widget.PermissionNoticeView;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/permission_manager.xml, written by hand in the shape of a generated binding.
 */
public final class PermissionManagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PermissionNoticeView permissionNotice;

  private PermissionManagerBinding(LinearLayout rootView, PermissionNoticeView permissionNotice) {
    this.rootView = rootView;
    this.permissionNotice = permissionNotice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PermissionManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PermissionManagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater returns the new root, not parent; addView attaches it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.permission_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionManagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.permission_notice;
      // The result is cast to PermissionNoticeView on assignment, so a view of another class with
      // this id throws ClassCastException rather than the missing-id exception.
      PermissionNoticeView permissionNotice = ViewBindings.findChildViewById(rootView, id);
      if (permissionNotice == null) {
        break missingId;
      }

      return new PermissionManagerBinding((LinearLayout) rootView, permissionNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
