// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_top_time_trends_detail.xml.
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
 * Wraps the activity_top_time_trends_detail layout: a LinearLayout root with the ll_type row, the
 * tv_cur_type text and the list_time_trends RecyclerView.
 */
public final class ActivityTopTimeTrendsDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llType;

  public final TextView tvCurType;

  public final RecyclerView listTimeTrends;

  private ActivityTopTimeTrendsDetailBinding(LinearLayout rootView,
      LinearLayout llType,
      TextView tvCurType,
      RecyclerView listTimeTrends) {
    this.rootView = rootView;
    this.llType = llType;
    this.tvCurType = tvCurType;
    this.listTimeTrends = listTimeTrends;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTopTimeTrendsDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached, then binds.
    return inflate(inflater, null, false);
  }

  public static ActivityTopTimeTrendsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root fitting layout params. Adding
    // it is left to the step below.
    View root = inflater.inflate(R.layout.activity_top_time_trends_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ll_type, tv_cur_type and list_time_trends in that order and stops at the first one
   * missing. If the first two are found but the list is not, id holds R.id.list_time_trends and
   * the message ends with list_time_trends.
   */
  public static ActivityTopTimeTrendsDetailBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }
      id = R.id.tv_cur_type;
      TextView tvCurType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurType == null) {
        break missingId;
      }
      id = R.id.list_time_trends;
      RecyclerView listTimeTrends = ViewBindings.findChildViewById(rootView, id);
      if (listTimeTrends == null) {
        break missingId;
      }
      // Only reached with all three views found. The root must be a LinearLayout, or the cast
      // throws.
      return new ActivityTopTimeTrendsDetailBinding((LinearLayout) rootView, llType, tvCurType, listTimeTrends);
    }
    // The message gives the resource name of the one id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
