/*
 * Inflates or wraps the weather other-info layout and keeps typed references to its image and its
 * title, unit and value texts. Both inflate overloads end in bind, which checks the four children
 * in a fixed order. A binding is built only when all four are found.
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
 * View binding for res/layout/layout_weather_other_info.xml, written by hand in the shape of a generated binding.
 */
public final class LayoutWeatherOtherInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final TextView title;

  public final TextView unit;

  public final TextView value;

  private LayoutWeatherOtherInfoBinding(LinearLayout rootView, ImageView image, TextView title, TextView unit, TextView value) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.unit = unit;
    this.value = value;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutWeatherOtherInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutWeatherOtherInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added only when asked, so parent's layout params apply while bind
    // gets the inflated row, not parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_weather_other_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWeatherOtherInfoBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; if both
    // unit and value were absent, only unit would be reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutWeatherOtherInfoBinding((LinearLayout) rootView, image, title, unit, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
