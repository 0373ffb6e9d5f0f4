/*
 * Inflates or wraps the activity_my_content layout and exposes a TabLayout and a ViewPager2 under
 * a LinearLayout root. Both inflate overloads feed the new root into bind, which finds tab_layout
 * and then view_pager by ID. The first one not found stops the lookups, and bind throws
 * NullPointerException with that ID's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_my_content.xml, written by hand in the shape of a generated binding.
 */
public final class ActivityMyContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ActivityMyContentBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMyContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the manual addView keeps the returned view the layout root, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyContentBinding bind(View rootView) {
    int id;
    // If both views are absent, id still holds tab_layout at the break, so only tab_layout is
    // named in the message.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityMyContentBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
