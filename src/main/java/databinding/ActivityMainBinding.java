/*
 * Inflates or wraps the activity_main layout and exposes its bottom navigation bar and a content
 * FrameLayout under a LinearLayout root. The inflate overloads pass the new root to bind, which
 * finds both children by ID in turn and throws NullPointerException naming the first one missing.
 * The constructor here is public, so a binding can also be built directly from views the caller
 * supplies.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_main.xml, written by hand in the shape of a generated binding.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout mainContent;

  /**
   * Stores the three views as given with no null checks, unlike bind, which rejects a missing
   * child.
   */
  public ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNavigation, FrameLayout mainContent) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mainContent = mainContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind gets the layout's own root; a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Holds the ID under lookup, so the lines after the labelled block can name whichever child
    // was absent.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
