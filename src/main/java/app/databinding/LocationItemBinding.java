/*
 * Binds item_city_location by resolving seven required child views under a LinearLayout root.
 * inflate creates the tree with the parent's LayoutParams, attaches it only on request, and passes
 * the root to bind. bind searches for each ID in a fixed order and stops at the first one missing,
 * so one call reports at most one absent view even if several are gone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_city_location.xml, written by hand in the shape of a generated binding.
 */
public final class LocationItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView ivCountry;

  public final LinearLayout llHistoryCity;

  public final LinearLayout locationLl;

  public final TextView tvCountrry;

  public final TextView tvHistoryCity;

  public final TextView tvLocation;

  public final View vHistoryCityLine;

  /**
   * Public, so a binding can also be built from views gathered elsewhere; this path skips the null
   * and type checks that bind performs.
   */
  public LocationItemBinding(LinearLayout rootView, AppCompatImageView ivCountry, LinearLayout llHistoryCity, LinearLayout locationLl, TextView tvCountrry, TextView tvHistoryCity, TextView tvLocation, View vHistoryCityLine) {
    this.rootView = rootView;
    this.ivCountry = ivCountry;
    this.llHistoryCity = llHistoryCity;
    this.locationLl = locationLl;
    this.tvCountrry = tvCountrry;
    this.tvHistoryCity = tvHistoryCity;
    this.tvLocation = tvLocation;
    this.vHistoryCityLine = vHistoryCityLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives LayoutParams from it; attachToParent true
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_city_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationItemBinding bind(View rootView) {
    int id;
    // Search order is iv_country, ll_history_city, location_ll, tv_countrry, tv_history_city,
    // tv_location, v_history_city_line; if the first and fifth are both absent, only iv_country is
    // reported.
    missingId: {
      id = R.id.iv_country;
      AppCompatImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ll_history_city;
      LinearLayout llHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryCity == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayout locationLl = ViewBindings.findChildViewById(rootView, id);
      if (locationLl == null) {
        break missingId;
      }

      // The ID is tv_countrry as written, and the layout must declare exactly that ID or this
      // lookup fails.
      id = R.id.tv_countrry;
      TextView tvCountrry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountrry == null) {
        break missingId;
      }

      id = R.id.tv_history_city;
      TextView tvHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCity == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Typed as plain View, so any widget carrying this ID satisfies the lookup.
      id = R.id.v_history_city_line;
      View vHistoryCityLine = ViewBindings.findChildViewById(rootView, id);
      if (vHistoryCityLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new LocationItemBinding((LinearLayout) rootView, ivCountry, llHistoryCity, locationLl, tvCountrry, tvHistoryCity, tvLocation, vHistoryCityLine);
    }
    // Only a break reaches here; id still holds the failing ID, whose resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
