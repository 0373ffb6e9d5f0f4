/*
 * Binds permission_manager_content: a LinearLayout root holding one SwitchCompat,
 * fullScreenSwitch. The single lookup in bind decides between returning a binding and throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/permission_manager_content.xml, written by hand in the shape of a generated binding.
 */
public final class PermissionManagerContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchCompat fullScreenSwitch;

  private PermissionManagerContentBinding(LinearLayout rootView, SwitchCompat fullScreenSwitch) {
    this.rootView = rootView;
    this.fullScreenSwitch = fullScreenSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PermissionManagerContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PermissionManagerContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater returns the new root rather than parent, and addView attaches it
    // only on request; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.permission_manager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionManagerContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.full_screen_switch;
      SwitchCompat fullScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSwitch == null) {
        break missingId;
      }

      return new PermissionManagerContentBinding((LinearLayout) rootView, fullScreenSwitch);
    }
    // When the switch is absent, id still holds full_screen_switch, so the message names that id
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
