/*
 * Gives typed access to the fragment_home_daily layout: its LinearLayout root plus six children,
 * among them a DailyTabView, a ViewPager2 and two views kept only as plain View. inflate inflates
 * detached, optionally adds the root to the parent, and passes it to bind. bind looks up the six
 * IDs in order and either builds the binding or throws a NullPointerException naming the first
 * absent ID.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.DailyTabView;

/**
 * View binding for res/layout/fragment_home_daily.xml, written by hand in the shape of a generated binding.
 */
public final class HomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * vTopBg and ivRedDot are typed as View, so bind accepts any view class under those IDs. Without
   * a cast, only View methods are reachable on them.
   */
  public final View vTopBg;

  public final FrameLayout voteContent;

  public final DailyTabView tabView;

  public final ImageView ivCalendar;

  public final View ivRedDot;

  public final ViewPager2 pager;

  private HomeBinding(LinearLayout rootView, View vTopBg, FrameLayout voteContent, DailyTabView tabView, ImageView ivCalendar, View ivRedDot, ViewPager2 pager) {
    this.rootView = rootView;
    this.vTopBg = vTopBg;
    this.voteContent = voteContent;
    this.tabView = tabView;
    this.ivCalendar = ivCalendar;
    this.ivRedDot = ivRedDot;
    this.pager = pager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached because attachToRoot true would make inflate return the parent instead of
   * this layout's root. The parent only lends layout params unless attachToParent is true, in
   * which case it must be non-null for addView.
   */
  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    int id;
    // Order decides the message: with tab_view and pager both missing, the exception names
    // tab_view.
    missingId: {
      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.vote_content;
      FrameLayout voteContent = ViewBindings.findChildViewById(rootView, id);
      if (voteContent == null) {
        break missingId;
      }

      id = R.id.tab_view;
      DailyTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast with ClassCastException.
      return new HomeBinding((LinearLayout) rootView, vTopBg, voteContent, tabView, ivCalendar, ivRedDot, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
