/*
 * Binds the item_foryou_location layout: a LinearLayout root and three TextViews, btn_no, btn_yes
 * and tv_city_name. inflate creates the view detached, adds it to the parent if asked, and passes
 * it to bind. bind looks the three IDs up in order and constructs the binding, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_foryou_location.xml, written by hand in the shape of a generated binding.
 */
public final class LocationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnNo;

  public final TextView btnYes;

  public final TextView tvCityName;

  private LocationBinding(LinearLayout rootView, TextView btnNo, TextView btnYes, TextView tvCityName) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvCityName = tvCityName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params unless attachToParent is true, which then requires it to
   * be non-null.
   */
  public static LocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foryou_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationBinding bind(View rootView) {
    int id;
    // Order is btn_no, btn_yes, tv_city_name. With btn_yes and tv_city_name both absent, the
    // exception names btn_yes.
    missingId: {
      id = R.id.btn_no;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LocationBinding((LinearLayout) rootView, btnNo, btnYes, tvCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
