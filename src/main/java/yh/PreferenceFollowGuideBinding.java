/*
 * Binds preference_follow_guide, whose root is a FrameLayout holding a TextView with id btn_ok.
 * getRoot therefore returns FrameLayout rather than LinearLayout.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/preference_follow_guide.xml, written by hand in the shape of a generated binding.
 */
public final class PreferenceFollowGuideBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView btnOk;

  private PreferenceFollowGuideBinding(FrameLayout rootView, TextView btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PreferenceFollowGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferenceFollowGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params at inflation. With attachToParent true, the root
    // is added afterwards and the parent must be non-null.
    View root = inflater.inflate(R.layout.preference_follow_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreferenceFollowGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Casts to FrameLayout, so binding a view from a layout with another root type throws
      // ClassCastException even when btn_ok is found.
      return new PreferenceFollowGuideBinding((FrameLayout) rootView, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
