/*
 * Binds activity_other_guide_auto_start: a RelativeLayout root with the text views btnGot and
 * desc. rootView is public here, so callers can read it directly as well as through getRoot, and
 * both give the same object. Besides the checked bind path, the public constructor accepts views
 * as given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_other_guide_auto_start.xml, written by hand in the shape of a generated binding.
 */
public final class OtherAutoStartGuideBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView btnGot;

  public final TextView desc;

  /**
   * Public and unchecked: stores whatever views are passed, including null, without any lookup.
   */
  public OtherAutoStartGuideBinding(RelativeLayout rootView, TextView btnGot, TextView desc) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.desc = desc;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OtherAutoStartGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OtherAutoStartGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_guide_auto_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OtherAutoStartGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_got;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another layout class at the top of the file throws
      // ClassCastException here.
      return new OtherAutoStartGuideBinding((RelativeLayout) rootView, btnGot, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
