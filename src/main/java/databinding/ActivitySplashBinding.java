/*
 * Looks up the seven named views of the splash layout under its FrameLayout root and keeps them as
 * final fields. Callers get an instance either from inflate, which inflates the layout and may
 * attach it to a parent before calling bind, or from bind on an existing view tree. bind checks
 * each ID in turn and throws NullPointerException naming the first one absent, so a binding
 * returned by bind has no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_splash.xml, written by hand in the shape of a generated binding.
 */
public final class ActivitySplashBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imgWeatherBackground;

  public final ImageView ivLogo;

  public final ProgressBar loadBar;

  public final TextView tvAppName;

  public final TextView tvLoading;

  public final TextView tvWarning;

  public final View warningAnchor;

  /**
   * Unlike bind, this public constructor performs no checks; whatever is passed, null included, is
   * stored as given.
   */
  public ActivitySplashBinding(FrameLayout rootView, ImageView imgWeatherBackground, ImageView ivLogo,
      ProgressBar loadBar, TextView tvAppName, TextView tvLoading, TextView tvWarning, View warningAnchor) {
    this.rootView = rootView;
    this.imgWeatherBackground = imgWeatherBackground;
    this.ivLogo = ivLogo;
    this.loadBar = loadBar;
    this.tvAppName = tvAppName;
    this.tvLoading = tvLoading;
    this.tvWarning = tvWarning;
    this.warningAnchor = warningAnchor;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for LayoutParams; attachment goes through addView below, so bind
    // sees the same tree either way.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    int id;
    // Every lookup assigns id first, so falling out of this block leaves id on the view that was
    // not found; with seven checks in field order, a layout missing only tv_loading fails at the
    // fifth check.
    missingId: {
      id = R.id.img_weather_background;
      ImageView imgWeatherBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgWeatherBackground == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.warning_anchor;
      // warningAnchor is bound as a plain View, so any view type carrying this ID satisfies the
      // lookup.
      View warningAnchor = ViewBindings.findChildViewById(rootView, id);
      if (warningAnchor == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, imgWeatherBackground, ivLogo, loadBar, tvAppName, tvLoading, tvWarning, warningAnchor);
    }
    // getResourceName converts the stored numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
