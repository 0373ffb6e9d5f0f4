/*
 * Binds news_header_weather. bind looks up 24 required views under the root LinearLayout and keeps
 * them in public final fields. They are an unnumbered group (ivWeather, tvTemp, tvUnit), five
 * numbered groups 1 to 5 each with an ImageView and TextViews for a high temperature, a low
 * temperature and a weekday, and the itemViewWeather5 container. The field names follow the layout
 * ids as they stand, spelling included. bind throws at the first id it cannot find, so a built
 * instance never holds a null view.
 */
package yh;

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
 * View binding for res/layout/news_header_weather.xml, written by hand in the shape of a generated binding.
 */
public final class WeatherHeaderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it without a cast; bind's cast sets it.
   */
  private final LinearLayout rootView;

  /**
   * The only numbered group whose container is bound. Groups 1 to 4 have their views bound but no
   * container field.
   */
  public final LinearLayout itemViewWeather5;

  public final ImageView ivWeather;

  public final ImageView ivWeather1;

  public final ImageView ivWeather2;

  public final ImageView ivWeather3;

  public final ImageView ivWeather4;

  public final ImageView ivWeather5;

  /**
   * bind refers to the ids tv_hight_temp1 to tv_hight_temp5 by name, so renaming one in the layout
   * means changing it here too.
   */
  public final TextView tvHightTemp1;

  public final TextView tvHightTemp2;

  public final TextView tvHightTemp3;

  public final TextView tvHightTemp4;

  public final TextView tvHightTemp5;

  public final TextView tvLowTemp1;

  public final TextView tvLowTemp2;

  public final TextView tvLowTemp3;

  public final TextView tvLowTemp4;

  public final TextView tvLowTemp5;

  public final TextView tvTemp;

  public final TextView tvUnit;

  public final TextView tvWeekday1;

  public final TextView tvWeekday2;

  public final TextView tvWeekday3;

  public final TextView tvWeekday4;

  public final TextView tvWeekday5;

  /**
   * Private and unchecked: every argument comes from bind after its own null check, in the same
   * order as the fields are declared.
   */
  private WeatherHeaderBinding(LinearLayout rootView, LinearLayout itemViewWeather5, ImageView ivWeather, ImageView ivWeather1, ImageView ivWeather2, ImageView ivWeather3, ImageView ivWeather4, ImageView ivWeather5, TextView tvHightTemp1, TextView tvHightTemp2, TextView tvHightTemp3, TextView tvHightTemp4, TextView tvHightTemp5, TextView tvLowTemp1, TextView tvLowTemp2, TextView tvLowTemp3, TextView tvLowTemp4, TextView tvLowTemp5, TextView tvTemp, TextView tvUnit, TextView tvWeekday1, TextView tvWeekday2, TextView tvWeekday3, TextView tvWeekday4, TextView tvWeekday5) {
    this.rootView = rootView;
    this.itemViewWeather5 = itemViewWeather5;
    this.ivWeather = ivWeather;
    this.ivWeather1 = ivWeather1;
    this.ivWeather2 = ivWeather2;
    this.ivWeather3 = ivWeather3;
    this.ivWeather4 = ivWeather4;
    this.ivWeather5 = ivWeather5;
    this.tvHightTemp1 = tvHightTemp1;
    this.tvHightTemp2 = tvHightTemp2;
    this.tvHightTemp3 = tvHightTemp3;
    this.tvHightTemp4 = tvHightTemp4;
    this.tvHightTemp5 = tvHightTemp5;
    this.tvLowTemp1 = tvLowTemp1;
    this.tvLowTemp2 = tvLowTemp2;
    this.tvLowTemp3 = tvLowTemp3;
    this.tvLowTemp4 = tvLowTemp4;
    this.tvLowTemp5 = tvLowTemp5;
    this.tvTemp = tvTemp;
    this.tvUnit = tvUnit;
    this.tvWeekday1 = tvWeekday1;
    this.tvWeekday2 = tvWeekday2;
    this.tvWeekday3 = tvWeekday3;
    this.tvWeekday4 = tvWeekday4;
    this.tvWeekday5 = tvWeekday5;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WeatherHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WeatherHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params at inflation. The root is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_header_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherHeaderBinding bind(View rootView) {
    int id;
    // Lookup order is itemViewWeather5, ivWeather, the five images, the five high temps, the five
    // low temps, tvTemp, tvUnit, then the five weekdays. id always holds the id tried last.
    missingId: {
      id = R.id.item_view_weather5;
      LinearLayout itemViewWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewWeather5 == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.iv_weather1;
      ImageView ivWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather1 == null) {
        break missingId;
      }

      id = R.id.iv_weather2;
      ImageView ivWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather2 == null) {
        break missingId;
      }

      id = R.id.iv_weather3;
      ImageView ivWeather3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather3 == null) {
        break missingId;
      }

      id = R.id.iv_weather4;
      ImageView ivWeather4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather4 == null) {
        break missingId;
      }

      id = R.id.iv_weather5;
      ImageView ivWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather5 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp1;
      TextView tvHightTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp1 == null) {
        break missingId;
      }

      // Example: a layout lacking both tv_hight_temp2 and tv_weekday4 passes the first eight
      // lookups (container, ivWeather, five images, high temp 1) and stops here. The weekday is
      // never tried, so only tv_hight_temp2 is reported.
      id = R.id.tv_hight_temp2;
      TextView tvHightTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp3;
      TextView tvHightTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp4;
      TextView tvHightTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp5;
      TextView tvHightTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp5 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp1;
      TextView tvLowTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp2;
      TextView tvLowTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp3;
      TextView tvLowTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp4;
      TextView tvLowTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp5;
      TextView tvLowTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp5 == null) {
        break missingId;
      }

      // The two unnumbered texts are looked up between the low temps and the weekdays, matching
      // their place in the field order.
      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_weekday1;
      TextView tvWeekday1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday1 == null) {
        break missingId;
      }

      id = R.id.tv_weekday2;
      TextView tvWeekday2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday2 == null) {
        break missingId;
      }

      id = R.id.tv_weekday3;
      TextView tvWeekday3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday3 == null) {
        break missingId;
      }

      id = R.id.tv_weekday4;
      TextView tvWeekday4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday4 == null) {
        break missingId;
      }

      id = R.id.tv_weekday5;
      TextView tvWeekday5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday5 == null) {
        break missingId;
      }

      // All 24 looked-up views passed their checks. The cast then requires a LinearLayout root, or
      // it throws ClassCastException.
      return new WeatherHeaderBinding((LinearLayout) rootView, itemViewWeather5, ivWeather, ivWeather1, ivWeather2, ivWeather3, ivWeather4, ivWeather5, tvHightTemp1, tvHightTemp2, tvHightTemp3, tvHightTemp4, tvHightTemp5, tvLowTemp1, tvLowTemp2, tvLowTemp3, tvLowTemp4, tvLowTemp5, tvTemp, tvUnit, tvWeekday1, tvWeekday2, tvWeekday3, tvWeekday4, tvWeekday5);
    }
    // Reached only through a break. getResourceName turns the saved int id back into its
    // package:type/entry name for the message, so a layout that drops any one view is reported by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
