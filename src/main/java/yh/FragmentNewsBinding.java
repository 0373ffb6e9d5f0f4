// Hand-written view binding (no Gradle here): the shape of a generated one, for layout fragment_news.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talvodex.android.newstoday.R;

/**
 * Holds the fragment_news layout's LinearLayout root and ten child views, each assigned once by
 * bind. Callers read children straight from these public final fields.
 */
public final class FragmentNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvLocation;

  public final ImageView actionAdd;

  public final ImageView actionSearch;

  public final FrameLayout voteContent;

  public final ImageView ivRedDot;

  public final TabLayout tabLayout;

  public final ViewPager2 pager;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView list;

  public final ImageView actionTop;

  private FragmentNewsBinding(LinearLayout rootView,
      TextView tvLocation,
      ImageView actionAdd,
      ImageView actionSearch,
      FrameLayout voteContent,
      ImageView ivRedDot,
      TabLayout tabLayout,
      ViewPager2 pager,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView list,
      ImageView actionTop) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
    this.actionAdd = actionAdd;
    this.actionSearch = actionSearch;
    this.voteContent = voteContent;
    this.ivRedDot = ivRedDot;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
    this.actionTop = actionTop;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the LinearLayout without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached, because inflating with attachToRoot true would return the parent
   * and bind would then search the wrong tree. The parent still provides layout params, and the
   * manual addView below needs it to be non-null whenever attachToParent is true.
   */
  public static FragmentNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten lookups run in declaration order, and id is set before each one, so a break leaves it
   * on the first absent view. Example: if action_search and pager are both missing, the message
   * names action_search, since it is checked before pager.
   */
  public static FragmentNewsBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.tv_location;
      // findChildViewById searches the subtrees under the root's children, not the root itself,
      // and returns null if the root is not a ViewGroup. Its generic result is cast to the
      // declared type on assignment, so a view of another class under this ID throws
      // ClassCastException.
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }
      id = R.id.action_add;
      ImageView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }
      id = R.id.action_search;
      ImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }
      id = R.id.vote_content;
      FrameLayout voteContent = ViewBindings.findChildViewById(rootView, id);
      if (voteContent == null) {
        break missingId;
      }
      id = R.id.iv_red_dot;
      // iv_red_dot must resolve to an ImageView here, or the assignment throws ClassCastException.
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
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
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.action_top;
      ImageView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeed. The root must also be a LinearLayout, or this
      // cast throws.
      return new FragmentNewsBinding((LinearLayout) rootView, tvLocation, actionAdd, actionSearch, voteContent, ivRedDot, tabLayout, pager, swipeRefresh, list, actionTop);
    }
    // Runs only after a break, with id naming the view that was not found; the resource name, not
    // the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
