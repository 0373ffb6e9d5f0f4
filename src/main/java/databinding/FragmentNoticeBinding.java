// Hand-written view binding (no Gradle here): the shape of a generated one, for layout fragment_notice.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talvodex.android.newstoday.R;

/**
 * Holds the four views of the notice fragment layout under a LinearLayout root, found once so
 * callers read fields instead of repeating ID lookups. The private constructor leaves inflate and
 * bind as the only ways to get an instance.
 */
public final class FragmentNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView actionBack;

  public final ImageView menu;

  public final TabLayout tabLayout;

  public final ViewPager2 pager;

  private FragmentNoticeBinding(LinearLayout rootView,
      ImageView actionBack,
      ImageView menu,
      TabLayout tabLayout,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.menu = menu;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no layout params from any
   * container and no parent.
   */
  public static FragmentNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens on the next line, and only on request. Passing attachToParent as true with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNoticeBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // required view that was not found. Lookups follow field order: with both menu and pager
    // absent, the error names menu.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }
      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new FragmentNoticeBinding((LinearLayout) rootView, actionBack, menu, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
