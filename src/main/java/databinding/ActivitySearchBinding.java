// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_search.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Holds the four views of the search screen, found once by bind so callers reach them as fields
 * without further lookups; once an instance exists, every field is non-null, because bind throws
 * before it constructs one otherwise.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout because bind casts the root to that
   * type.
   */
  private final LinearLayout rootView;

  public final EditText etKey;

  public final ImageView actionSearch;

  public final TabLayout tabLayout;

  public final ViewPager2 pager;

  private ActivitySearchBinding(LinearLayout rootView,
      EditText etKey, ImageView actionSearch, TabLayout tabLayout, ViewPager2 pager) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.actionSearch = actionSearch;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the addView branch below is never taken from here.
   */
  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, passing parent only so the inflater can build LayoutParams for
    // the root; attaching is a separate step so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Each step stores the ID before the lookup, so a break leaves id naming the first view not
    // found; checks run in field order, so with et_key and action_search present and tab_layout
    // absent, the message names tab_layout.
    missingId: {
      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }
      id = R.id.action_search;
      ImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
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
      return new ActivitySearchBinding((LinearLayout) rootView, etKey, actionSearch, tabLayout, pager);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
