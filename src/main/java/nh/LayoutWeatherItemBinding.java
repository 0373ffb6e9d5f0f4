/*
 * Inflates or wraps the weather-item layout and keeps typed references to its day text, image and
 * temperature text. Both inflate overloads end in bind, which looks up each required child by id
 * and stops at the first one that is absent. Callers then read the public fields.
 */
package nh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/layout_weather_item.xml, written by hand in the shape of a generated binding.
 */
public final class LayoutWeatherItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView day;

  public final ImageView image;

  public final TextView temp;

  private LayoutWeatherItemBinding(LinearLayout rootView, TextView day, ImageView image, TextView temp) {
    this.rootView = rootView;
    this.day = day;
    this.image = image;
    this.temp = temp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutWeatherItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutWeatherItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached and added afterwards, so parent supplies its layout params
    // while bind still receives the row rather than parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWeatherItemBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the throw names it; for
    // example, a layout with no image reports the image resource name.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      return new LayoutWeatherItemBinding((LinearLayout) rootView, day, image, temp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
