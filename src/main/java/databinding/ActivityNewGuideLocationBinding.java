// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_new_guide_location.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.talvodex.android.newstoday.R;

/**
 * Binding for activity_new_guide_location with twelve required children under a ConstraintLayout
 * root: six TextViews, two ImageViews, two LinearLayouts and two LottieAnimationViews, all final
 * and assigned once in the constructor.
 */
public final class ActivityNewGuideLocationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout selectLanguage;

  public final ImageView countryFlg;

  public final TextView language;

  public final ImageView icDrop;

  /**
   * Like lottieGeo, this is a LottieAnimationView; a view of another type under its ID fails the
   * generic cast in bind with ClassCastException.
   */
  public final LottieAnimationView lottieRipple;

  public final LottieAnimationView lottieGeo;

  public final LinearLayout llLocation;

  public final TextView tvCityName;

  public final TextView tvCityConfirm;

  public final TextView actionOk;

  public final TextView actionNo;

  public final TextView privacyService;

  /**
   * Private, so instances exist only after bind has found all twelve views; the arguments are
   * stored as given.
   */
  private ActivityNewGuideLocationBinding(ConstraintLayout rootView,
      LinearLayout selectLanguage,
      ImageView countryFlg,
      TextView language,
      ImageView icDrop,
      LottieAnimationView lottieRipple,
      LottieAnimationView lottieGeo,
      LinearLayout llLocation,
      TextView tvCityName,
      TextView tvCityConfirm,
      TextView actionOk,
      TextView actionNo,
      TextView privacyService) {
    this.rootView = rootView;
    this.selectLanguage = selectLanguage;
    this.countryFlg = countryFlg;
    this.language = language;
    this.icDrop = icDrop;
    this.lottieRipple = lottieRipple;
    this.lottieGeo = lottieGeo;
    this.llLocation = llLocation;
    this.tvCityName = tvCityName;
    this.tvCityConfirm = tvCityConfirm;
    this.actionOk = actionOk;
    this.actionNo = actionNo;
    this.privacyService = privacyService;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewGuideLocationBinding inflate(LayoutInflater inflater) {
    // Uses a null parent without attaching, so no container supplies layout params to the root.
    return inflate(inflater, null, false);
  }

  public static ActivityNewGuideLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, keeping the return value the layout root;
    // with attachToParent true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_guide_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewGuideLocationBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Twelve lookups in constructor order; the first null result breaks out with id still naming
    // that view, so only one missing view is ever reported.
    missingId: {
      id = R.id.select_language;
      LinearLayout selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }
      id = R.id.country_flg;
      ImageView countryFlg = ViewBindings.findChildViewById(rootView, id);
      if (countryFlg == null) {
        break missingId;
      }
      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }
      id = R.id.ic_drop;
      ImageView icDrop = ViewBindings.findChildViewById(rootView, id);
      if (icDrop == null) {
        break missingId;
      }
      id = R.id.lottie_ripple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }
      id = R.id.lottie_geo;
      LottieAnimationView lottieGeo = ViewBindings.findChildViewById(rootView, id);
      if (lottieGeo == null) {
        break missingId;
      }
      // For example, if ll_location, tv_city_name and action_ok are all absent, the break happens
      // here with id set to ll_location, so that is the name in the message and the lookups below
      // it never run.
      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }
      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }
      id = R.id.tv_city_confirm;
      TextView tvCityConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCityConfirm == null) {
        break missingId;
      }
      id = R.id.action_ok;
      TextView actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }
      id = R.id.action_no;
      TextView actionNo = ViewBindings.findChildViewById(rootView, id);
      if (actionNo == null) {
        break missingId;
      }
      id = R.id.privacy_service;
      TextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }
      // Runs only after all twelve lookups returned non-null; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new ActivityNewGuideLocationBinding((ConstraintLayout) rootView, selectLanguage, countryFlg, language, icDrop, lottieRipple, lottieGeo, llLocation, tvCityName, tvCityConfirm, actionOk, actionNo, privacyService);
    }
    // Builds the message from the package:type/entry name of the first missing ID; an ID unknown
    // to the resources throws Resources.NotFoundException from getResourceName instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
