// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_top_daily_trends_detail.xml.
package nh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the activity_top_daily_trends_detail layout: a LinearLayout root holding the tv_time text
 * and the list_daily_trends RecyclerView.
 */
public final class ActivityTopDailyTrendsDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTime;

  public final RecyclerView listDailyTrends;

  private ActivityTopDailyTrendsDetailBinding(LinearLayout rootView,
      TextView tvTime,
      RecyclerView listDailyTrends) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.listDailyTrends = listDailyTrends;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTopDailyTrendsDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds.
    return inflate(inflater, null, false);
  }

  public static ActivityTopDailyTrendsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_top_daily_trends_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_time first, then list_daily_trends. A miss leaves id naming that view, so a layout
   * lacking both reports tv_time.
   */
  public static ActivityTopDailyTrendsDetailBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.list_daily_trends;
      RecyclerView listDailyTrends = ViewBindings.findChildViewById(rootView, id);
      if (listDailyTrends == null) {
        break missingId;
      }
      // Reached only when both views exist. A root that is not a LinearLayout fails in this cast.
      return new ActivityTopDailyTrendsDetailBinding((LinearLayout) rootView, tvTime, listDailyTrends);
    }
    // The missing id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
