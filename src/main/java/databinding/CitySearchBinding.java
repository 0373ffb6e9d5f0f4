// Hand-written view binding (no Gradle here): the shape of a generated one, for layout city_search.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the city search layout: a close image, a RecyclerView and an EditText, all required, under
 * a LinearLayout root.
 */
public final class CitySearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView actionClose;

  public final RecyclerView rvCityList;

  public final EditText searchEdit;

  /**
   * Private, so every instance comes from bind and holds three non-null views.
   */
  private CitySearchBinding(LinearLayout rootView, ImageView actionClose, RecyclerView rvCityList,
      EditText searchEdit) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.rvCityList = rvCityList;
    this.searchEdit = searchEdit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, which skips the addView branch.
   */
  public static CitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Only LayoutParams come from parent here; the optional attach is a separate addView, so bind
    // always gets the inflated root itself.
    View root = inflater.inflate(R.layout.city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CitySearchBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups run in the order action_close, rv_city_list, search_edit; the first one missing
    // stops the block with id still pointing at it.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout.
      return new CitySearchBinding((LinearLayout) rootView, actionClose, rvCityList, searchEdit);
    }
    // Reports the missing view by its resource name rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
