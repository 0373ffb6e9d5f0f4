// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_local_follow_city_settings.xml.
package databinding;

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
 * Binding for activity_local_follow_city_settings whose LinearLayout root carries six required
 * children: one LinearLayout, three TextViews and two RecyclerViews, all final and set once.
 */
public final class ActivityLocalFollowCitySettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llLocation;

  public final TextView tvCurCityName;

  public final TextView followTitle;

  public final RecyclerView dalroVio;

  public final TextView history;

  public final RecyclerView followedHistoryCity;

  /**
   * Private, so every instance has passed bind's null checks; the arguments are stored as given.
   */
  private ActivityLocalFollowCitySettingsBinding(LinearLayout rootView,
      LinearLayout llLocation,
      TextView tvCurCityName,
      TextView followTitle,
      RecyclerView dalroVio,
      TextView history,
      RecyclerView followedHistoryCity) {
    this.rootView = rootView;
    this.llLocation = llLocation;
    this.tvCurCityName = tvCurCityName;
    this.followTitle = followTitle;
    this.dalroVio = dalroVio;
    this.history = history;
    this.followedHistoryCity = followedHistoryCity;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLocalFollowCitySettingsBinding inflate(LayoutInflater inflater) {
    // Uses a null parent without attaching, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityLocalFollowCitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards; a null parent with attachToParent true
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_local_follow_city_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLocalFollowCitySettingsBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // The six lookups run in constructor order and stop at the first miss; for example, with both
    // dalro_vio and history absent, id still holds dalro_vio at the break, so that is the name
    // reported and history is never looked up.
    missingId: {
      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }
      id = R.id.tv_cur_city_name;
      TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCityName == null) {
        break missingId;
      }
      id = R.id.follow_title;
      TextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }
      id = R.id.dalro_vio;
      RecyclerView dalroVio = ViewBindings.findChildViewById(rootView, id);
      if (dalroVio == null) {
        break missingId;
      }
      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }
      id = R.id.followed_history_city;
      RecyclerView followedHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (followedHistoryCity == null) {
        break missingId;
      }
      // Reached only after all six lookups returned non-null; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ActivityLocalFollowCitySettingsBinding((LinearLayout) rootView, llLocation, tvCurCityName, followTitle, dalroVio, history, followedHistoryCity);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
