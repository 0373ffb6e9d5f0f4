// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_location.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binding for activity_location that exposes a close ImageView, the city-list RecyclerView and a
 * TextView button, all below a ConstraintLayout root; the private constructor leaves bind as the
 * only way to build one.
 */
public final class ActivityLocationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView actionClose;

  public final RecyclerView rvCityList;

  public final TextView moreCityBtn;

  private ActivityLocationBinding(ConstraintLayout rootView,
      ImageView actionClose,
      RecyclerView rvCityList,
      TextView moreCityBtn) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.rvCityList = rvCityList;
    this.moreCityBtn = moreCityBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLocationBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ActivityLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; attaching happens by hand below, and with attachToParent true a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLocationBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Checks action_close, then rv_city_list, then more_city_btn; a break carries out whichever ID
    // was last assigned, so with rv_city_list and more_city_btn both absent the message names
    // rv_city_list.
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
      id = R.id.more_city_btn;
      TextView moreCityBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreCityBtn == null) {
        break missingId;
      }
      // Runs only when all three lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new ActivityLocationBinding((ConstraintLayout) rootView, actionClose, rvCityList, moreCityBtn);
    }
    // Turns the int ID into its package:type/entry name; an ID unknown to the resources throws
    // Resources.NotFoundException before the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
