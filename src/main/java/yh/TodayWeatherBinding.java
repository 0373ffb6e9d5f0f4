/*
 * Binds news_today_weather. bind looks up six views under the root LinearLayout and stores them in
 * public final fields: the weather_view and news_container LinearLayouts, the iv_weather image,
 * and the tv_temp, tv_unit and tv_city texts. They are tried in exactly that order, and the first
 * id not found ends binding with a NullPointerException naming it.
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
 * View binding for res/layout/news_today_weather.xml, written by hand in the shape of a generated binding.
 */
public final class TodayWeatherBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout weatherView;

  public final ImageView ivWeather;

  public final TextView tvTemp;

  public final TextView tvUnit;

  public final TextView tvCity;

  public final LinearLayout newsContainer;

  private TodayWeatherBinding(LinearLayout rootView, LinearLayout weatherView, ImageView ivWeather, TextView tvTemp, TextView tvUnit, TextView tvCity, LinearLayout newsContainer) {
    this.rootView = rootView;
    this.weatherView = weatherView;
    this.ivWeather = ivWeather;
    this.tvTemp = tvTemp;
    this.tvUnit = tvUnit;
    this.tvCity = tvCity;
    this.newsContainer = newsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TodayWeatherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same as passing attachToParent false: the parent lends its layout params and the root stays
   * unattached.
   */
  public static TodayWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static TodayWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.news_today_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TodayWeatherBinding bind(View rootView) {
    int id;
    // A missing id breaks to the error path below, so no binding is built with a null field.
    missingId: {
      id = R.id.weather_view;
      LinearLayout weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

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

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.news_container;
      LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout. Any other root type throws ClassCastException after
      // all six lookups succeed.
      return new TodayWeatherBinding((LinearLayout) rootView, weatherView, ivWeather, tvTemp, tvUnit, tvCity, newsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
