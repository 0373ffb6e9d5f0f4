/*
 * Binds the auto-start guide layout: a LinearLayout root with two text views, btnGot and tvTip1.
 * bind looks both up and throws with the resource name of the first one missing. The constructor
 * is public as well, so an instance can also be built from views the caller already holds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_oppo_auto_start_guide.xml, written by hand in the shape of a generated binding.
 */
public final class OppoAutoStartGuideBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnGot;

  public final TextView tvTip1;

  /**
   * Public; unlike bind it does no lookups or null checks, and the given views are stored as
   * passed.
   */
  public OppoAutoStartGuideBinding(LinearLayout rootView, TextView btnGot, TextView tvTip1) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.tvTip1 = tvTip1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OppoAutoStartGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OppoAutoStartGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_oppo_auto_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OppoAutoStartGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_got;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      return new OppoAutoStartGuideBinding((LinearLayout) rootView, btnGot, tvTip1);
    }
    // A NullPointerException carries the full resource name of the first id bind could not find,
    // e.g. one ending in id/btn_got when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
