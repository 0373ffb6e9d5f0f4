/*
 * Binds the map search screen: back and locate actions, a confirm text, a city key input, zoom in
 * and out images, a location row, a city list and a city name label, all beneath a LinearLayout
 * root. inflate creates the tree and bind fetches the nine children in a fixed order, so a caller
 * receives either a holder with every field set or an exception naming the missing view. The
 * holder keeps only references; it adds no listeners and changes no view state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/maps_search.xml, written by hand in the shape of a generated binding.
 */
public final class MapsSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView actionBack;

  public final ImageView actionLocation;

  public final TextView btnConfirm;

  public final EditText inputCityKey;

  public final ImageView ivZoomMax;

  public final ImageView ivZoomMin;

  public final LinearLayout llLocation;

  public final RecyclerView rvCityList;

  public final TextView tvCityName;

  /**
   * Private, so bind is the only way in and every field of a holder is non-null.
   */
  private MapsSearchBinding(LinearLayout rootView, ImageView actionBack, ImageView actionLocation, TextView btnConfirm, EditText inputCityKey, ImageView ivZoomMax, ImageView ivZoomMin, LinearLayout llLocation, RecyclerView rvCityList, TextView tvCityName) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionLocation = actionLocation;
    this.btnConfirm = btnConfirm;
    this.inputCityKey = inputCityKey;
    this.ivZoomMax = ivZoomMax;
    this.ivZoomMin = ivZoomMin;
    this.llLocation = llLocation;
    this.rvCityList = rvCityList;
    this.tvCityName = tvCityName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MapsSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapsSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated with attach false even when a parent is given; the parent only shapes
    // the root's layout params here, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.maps_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapsSearchBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that just failed;
    // if all nine are found, the return inside the block skips the error code below.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_location;
      ImageView actionLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionLocation == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.input_city_key;
      EditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
      if (inputCityKey == null) {
        break missingId;
      }

      id = R.id.iv_zoom_max;
      ImageView ivZoomMax = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomMax == null) {
        break missingId;
      }

      id = R.id.iv_zoom_min;
      ImageView ivZoomMin = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomMin == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      return new MapsSearchBinding((LinearLayout) rootView, actionBack, actionLocation, btnConfirm, inputCityKey, ivZoomMax, ivZoomMin, llLocation, rvCityList, tvCityName);
    }
    // The resource name in the message has the form package:id/entry, for example ending in
    // id/iv_zoom_max when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
