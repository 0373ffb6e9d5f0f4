// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_pelva_nor.xml.
package nh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Typed handles to the views of the activity_pelva_nor layout, all looked up once in bind. The
 * root must be a FrameLayout, and all twenty required child ids must be found, or bind throws.
 */
public final class ActivityPelvaNorBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The ConstraintLayout found under R.id.weather_content.
   */
  public final ConstraintLayout weatherContent;

  public final ImageView btnClose;

  public final TextView tvTitle;

  public final TextView tvLocation;

  public final ImageView ivCurWeather;

  public final TextView tvCurTemValue;

  public final TextView tvCurTemUnit;

  public final TextView tvCurWeather;

  public final TextView tvWeatherRange;

  /**
   * The CardView found under R.id.card_alert, next to the tv_weather_warnning text.
   */
  public final CardView cardAlert;

  public final TextView tvWeatherWarnning;

  /**
   * The first of three included views, layout_item0 to layout_item2, each held through
   * LayoutWeatherOtherInfoBinding rather than as a plain View.
   */
  public final LayoutWeatherOtherInfoBinding layoutItem0;

  public final LayoutWeatherOtherInfoBinding layoutItem1;

  public final LayoutWeatherOtherInfoBinding layoutItem2;

  /**
   * The first of five included views, layout_weather_item0 to layout_weather_item4, each wrapped
   * by LayoutWeatherItemBinding.bind.
   */
  public final LayoutWeatherItemBinding layoutWeatherItem0;

  public final LayoutWeatherItemBinding layoutWeatherItem1;

  public final LayoutWeatherItemBinding layoutWeatherItem2;

  public final LayoutWeatherItemBinding layoutWeatherItem3;

  public final LayoutWeatherItemBinding layoutWeatherItem4;

  /**
   * The last required view; bind looks it up after every included layout has been wrapped.
   */
  public final TextView btnRead;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view.
   */
  private ActivityPelvaNorBinding(FrameLayout rootView,
      ConstraintLayout weatherContent,
      ImageView btnClose,
      TextView tvTitle,
      TextView tvLocation,
      ImageView ivCurWeather,
      TextView tvCurTemValue,
      TextView tvCurTemUnit,
      TextView tvCurWeather,
      TextView tvWeatherRange,
      CardView cardAlert,
      TextView tvWeatherWarnning,
      LayoutWeatherOtherInfoBinding layoutItem0,
      LayoutWeatherOtherInfoBinding layoutItem1,
      LayoutWeatherOtherInfoBinding layoutItem2,
      LayoutWeatherItemBinding layoutWeatherItem0,
      LayoutWeatherItemBinding layoutWeatherItem1,
      LayoutWeatherItemBinding layoutWeatherItem2,
      LayoutWeatherItemBinding layoutWeatherItem3,
      LayoutWeatherItemBinding layoutWeatherItem4,
      TextView btnRead) {
    this.rootView = rootView;
    this.weatherContent = weatherContent;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.tvLocation = tvLocation;
    this.ivCurWeather = ivCurWeather;
    this.tvCurTemValue = tvCurTemValue;
    this.tvCurTemUnit = tvCurTemUnit;
    this.tvCurWeather = tvCurWeather;
    this.tvWeatherRange = tvWeatherRange;
    this.cardAlert = cardAlert;
    this.tvWeatherWarnning = tvWeatherWarnning;
    this.layoutItem0 = layoutItem0;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutWeatherItem0 = layoutWeatherItem0;
    this.layoutWeatherItem1 = layoutWeatherItem1;
    this.layoutWeatherItem2 = layoutWeatherItem2;
    this.layoutWeatherItem3 = layoutWeatherItem3;
    this.layoutWeatherItem4 = layoutWeatherItem4;
    this.btnRead = btnRead;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is nothing to attach to, so attachToParent is fixed at false.
   */
  public static ActivityPelvaNorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPelvaNorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed while attaching stays off, so the root gets layout params that fit the
    // parent. The root is then added by hand only when asked, and bound either way.
    View root = inflater.inflate(R.layout.activity_pelva_nor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in layout order and sets id before each lookup. The first miss
   * breaks out of the labelled block with id still naming that view. A full success returns from
   * inside the block, so the code after it runs only on a miss.
   */
  public static ActivityPelvaNorBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.weather_content;
      // findChildViewById returns null when no view below the root has this id, and that null
      // sends control to the error path.
      ConstraintLayout weatherContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherContent == null) {
        break missingId;
      }
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // For example, if tv_location is absent, the three views before it are found, id becomes
      // R.id.tv_location, and the exception names that view.
      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }
      id = R.id.iv_cur_weather;
      ImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivCurWeather == null) {
        break missingId;
      }
      id = R.id.tv_cur_tem_value;
      TextView tvCurTemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemValue == null) {
        break missingId;
      }
      id = R.id.tv_cur_tem_unit;
      TextView tvCurTemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemUnit == null) {
        break missingId;
      }
      id = R.id.tv_cur_weather;
      TextView tvCurWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWeather == null) {
        break missingId;
      }
      id = R.id.tv_weather_range;
      TextView tvWeatherRange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherRange == null) {
        break missingId;
      }
      id = R.id.card_alert;
      CardView cardAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardAlert == null) {
        break missingId;
      }
      id = R.id.tv_weather_warnning;
      TextView tvWeatherWarnning = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherWarnning == null) {
        break missingId;
      }
      id = R.id.layout_item0;
      View layoutItem0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem0 == null) {
        break missingId;
      }
      // Each included view is wrapped as soon as it is found, before the next id is looked up. An
      // exception from that nested bind passes straight out of this method.
      LayoutWeatherOtherInfoBinding binding_layoutItem0 = LayoutWeatherOtherInfoBinding.bind(layoutItem0);
      id = R.id.layout_item1;
      View layoutItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem1 == null) {
        break missingId;
      }
      LayoutWeatherOtherInfoBinding binding_layoutItem1 = LayoutWeatherOtherInfoBinding.bind(layoutItem1);
      id = R.id.layout_item2;
      View layoutItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem2 == null) {
        break missingId;
      }
      LayoutWeatherOtherInfoBinding binding_layoutItem2 = LayoutWeatherOtherInfoBinding.bind(layoutItem2);
      id = R.id.layout_weather_item0;
      View layoutWeatherItem0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem0 == null) {
        break missingId;
      }
      LayoutWeatherItemBinding binding_layoutWeatherItem0 = LayoutWeatherItemBinding.bind(layoutWeatherItem0);
      id = R.id.layout_weather_item1;
      View layoutWeatherItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem1 == null) {
        break missingId;
      }
      LayoutWeatherItemBinding binding_layoutWeatherItem1 = LayoutWeatherItemBinding.bind(layoutWeatherItem1);
      id = R.id.layout_weather_item2;
      View layoutWeatherItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem2 == null) {
        break missingId;
      }
      LayoutWeatherItemBinding binding_layoutWeatherItem2 = LayoutWeatherItemBinding.bind(layoutWeatherItem2);
      id = R.id.layout_weather_item3;
      View layoutWeatherItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem3 == null) {
        break missingId;
      }
      LayoutWeatherItemBinding binding_layoutWeatherItem3 = LayoutWeatherItemBinding.bind(layoutWeatherItem3);
      id = R.id.layout_weather_item4;
      View layoutWeatherItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem4 == null) {
        break missingId;
      }
      LayoutWeatherItemBinding binding_layoutWeatherItem4 = LayoutWeatherItemBinding.bind(layoutWeatherItem4);
      id = R.id.btn_read;
      TextView btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }
      // Every view was found. The cast here throws ClassCastException if the root is not a
      // FrameLayout.
      return new ActivityPelvaNorBinding((FrameLayout) rootView, weatherContent, btnClose, tvTitle, tvLocation, ivCurWeather, tvCurTemValue, tvCurTemUnit, tvCurWeather, tvWeatherRange, cardAlert, tvWeatherWarnning, binding_layoutItem0, binding_layoutItem1, binding_layoutItem2, binding_layoutWeatherItem0, binding_layoutWeatherItem1, binding_layoutWeatherItem2, binding_layoutWeatherItem3, binding_layoutWeatherItem4, btnRead);
    }
    // getResourceName gives the full package:type/entry form, such as
    // com.talvodex.android.newstoday:id/tv_location in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
