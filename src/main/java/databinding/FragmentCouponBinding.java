/*
 * Binds the coupon screen layout: a LinearLayout root holding an ImageView close action, a
 * TabLayout and a ViewPager2. Either inflate overload creates the tree and passes its root to
 * bind. bind resolves the three children in order and returns a binding whose fields expose them.
 * The binding keeps no other state, and this class does not connect the tabs to the pager.
 */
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
 * View binding for res/layout/fragment_coupon.xml, written by hand in the shape of a generated binding.
 */
public final class FragmentCouponBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView actionClose;

  public final TabLayout tabLayout;

  public final ViewPager2 pager;

  private FragmentCouponBinding(LinearLayout rootView, ImageView actionClose, TabLayout tabLayout, ViewPager2 pager) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCouponBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout params. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCouponBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view in the
    // exception message.
    int id;
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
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

      return new FragmentCouponBinding((LinearLayout) rootView, actionClose, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
