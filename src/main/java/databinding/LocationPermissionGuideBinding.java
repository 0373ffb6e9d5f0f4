/*
 * Binds the location permission guide layout, exposing its button text view and its Lottie
 * animation view as final fields. inflate creates the tree and hands it to bind, which looks up
 * both children under the root and throws if either is absent, so an instance built through bind
 * never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_location_permission_guide.xml, written by hand in the shape of a generated binding.
 */
public final class LocationPermissionGuideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnGot;

  public final LottieAnimationView lottieView;

  /**
   * Unlike bind, this public constructor accepts any views without checking them, so callers that
   * build the holder directly take on the non-null rule themselves.
   */
  public LocationPermissionGuideBinding(RelativeLayout rootView, TextView btnGot, LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.lottieView = lottieView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LocationPermissionGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocationPermissionGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationPermissionGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_got;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new LocationPermissionGuideBinding((RelativeLayout) rootView, btnGot, lottieView);
    }
    // getResourceName turns the integer id back into its package:type/name form, so the message
    // shows which layout entry is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
