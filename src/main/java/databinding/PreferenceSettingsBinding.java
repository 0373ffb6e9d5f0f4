/*
 * Binds the preference_settings layout: a FrameLayout root and one required RecyclerView child.
 * Inflation goes through bind, which throws a NullPointerException naming content_list if that
 * child is absent and otherwise wraps both views in an immutable binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/preference_settings.xml, written by hand in the shape of a generated binding.
 */
public final class PreferenceSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView contentList;

  private PreferenceSettingsBinding(FrameLayout rootView, RecyclerView contentList) {
    this.rootView = rootView;
    this.contentList = contentList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PreferenceSettingsBinding inflate(LayoutInflater inflater) {
    // A null parent means no parent-derived layout params are applied to the inflated root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static PreferenceSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreferenceSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, on failure, the error path below reports this
      // ID; for example, a layout lacking content_list yields a message ending in id/content_list.
      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      return new PreferenceSettingsBinding((FrameLayout) rootView, contentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
