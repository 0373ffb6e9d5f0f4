// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_hwauto_start_guide.xml.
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
 * Binds the auto-start guide layout: a tip TextView, a Lottie animation view and a button-like
 * TextView under a RelativeLayout root.
 */
public final class HwAutoStartGuideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvTip1;

  public final LottieAnimationView lottieView;

  public final TextView btnGot;

  /**
   * Unlike the private constructors of the other bindings, this one is public, so code can build a
   * binding from views it already holds. Parameters come in the order btnGot, lottieView, tvTip1,
   * which differs from the field order. btnGot and tvTip1 are both TextViews, so swapping them
   * compiles but binds them crosswise.
   */
  public HwAutoStartGuideBinding(RelativeLayout rootView,
      TextView btnGot,
      LottieAnimationView lottieView,
      TextView tvTip1) {
    this.rootView = rootView;
    this.tvTip1 = tvTip1;
    this.lottieView = lottieView;
    this.btnGot = btnGot;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HwAutoStartGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HwAutoStartGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; a requested attach goes through addView afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_hwauto_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HwAutoStartGuideBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups run tip, animation, button, and the first one that fails is the ID reported.
    missingId: {
      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.btn_got;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }
      // Arguments follow the constructor's order, not the lookup order: btnGot first, tvTip1 last.
      return new HwAutoStartGuideBinding((RelativeLayout) rootView, btnGot, lottieView, tvTip1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
