// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_desk_widget_quick_add.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

public final class ActivityDeskWidgetQuickAddBinding implements ViewBinding {
  /**
   * Root view as inflated; the six text views below are found among its children.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvBigNews;

  public final AppCompatTextView tvBigWeather;

  public final AppCompatTextView tvLongNews;

  public final AppCompatTextView tvLongWeather;

  public final AppCompatTextView tvMinNews;

  public final AppCompatTextView tvMinWeather;

  /**
   * Public, so instances can also be built without bind. Arguments go straight to the fields
   * unchecked, and the six parameters of the same type are told apart only by position.
   */
  public ActivityDeskWidgetQuickAddBinding(ConstraintLayout rootView,
      AppCompatTextView tvBigNews,
      AppCompatTextView tvBigWeather,
      AppCompatTextView tvLongNews,
      AppCompatTextView tvLongWeather,
      AppCompatTextView tvMinNews,
      AppCompatTextView tvMinWeather) {
    this.rootView = rootView;
    this.tvBigNews = tvBigNews;
    this.tvBigWeather = tvBigWeather;
    this.tvLongNews = tvLongNews;
    this.tvLongWeather = tvLongWeather;
    this.tvMinNews = tvMinNews;
    this.tvMinWeather = tvMinWeather;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached, so the result's root sits in no container.
   */
  public static ActivityDeskWidgetQuickAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeskWidgetQuickAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_desk_widget_quick_add, parent, false);
    // Attaching happens after inflation and before bind, so if bind then throws, the root stays
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in the order big, long, min, with news before weather in each pair; the first
   * id not found is the one named in the exception.
   */
  public static ActivityDeskWidgetQuickAddBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // break missingId skips the constructor call and lands on the lines that build the error
    // message.
    missingId: {
      id = R.id.tv_big_news;
      AppCompatTextView tvBigNews = ViewBindings.findChildViewById(rootView, id);
      if (tvBigNews == null) {
        break missingId;
      }
      id = R.id.tv_big_weather;
      AppCompatTextView tvBigWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvBigWeather == null) {
        break missingId;
      }
      id = R.id.tv_long_news;
      AppCompatTextView tvLongNews = ViewBindings.findChildViewById(rootView, id);
      if (tvLongNews == null) {
        break missingId;
      }
      id = R.id.tv_long_weather;
      AppCompatTextView tvLongWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvLongWeather == null) {
        break missingId;
      }
      id = R.id.tv_min_news;
      AppCompatTextView tvMinNews = ViewBindings.findChildViewById(rootView, id);
      if (tvMinNews == null) {
        break missingId;
      }
      id = R.id.tv_min_weather;
      AppCompatTextView tvMinWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvMinWeather == null) {
        break missingId;
      }
      // Every argument here is non-null, since each one was checked before this line.
      return new ActivityDeskWidgetQuickAddBinding((ConstraintLayout) rootView, tvBigNews, tvBigWeather, tvLongNews, tvLongWeather, tvMinNews, tvMinWeather);
    }
    // getResourceName gives the package-qualified name, e.g. one ending id/tv_min_weather when
    // only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
