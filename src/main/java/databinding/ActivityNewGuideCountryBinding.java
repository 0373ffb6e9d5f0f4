// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_new_guide_country.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binding for activity_new_guide_country exposing seven required views under a ConstraintLayout
 * root: four TextViews, one ImageView, one LinearLayout and one RecyclerView, each final and set
 * once.
 */
public final class ActivityNewGuideCountryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView actionSkip;

  public final ImageView actionClose;

  public final LinearLayout selectLanguage;

  public final TextView currentLanguage;

  public final RecyclerView recyclerview;

  public final TextView actionIn;

  public final TextView privacyService;

  /**
   * Private, so every instance has passed bind's seven null checks; the arguments are stored as
   * given.
   */
  private ActivityNewGuideCountryBinding(ConstraintLayout rootView,
      TextView actionSkip,
      ImageView actionClose,
      LinearLayout selectLanguage,
      TextView currentLanguage,
      RecyclerView recyclerview,
      TextView actionIn,
      TextView privacyService) {
    this.rootView = rootView;
    this.actionSkip = actionSkip;
    this.actionClose = actionClose;
    this.selectLanguage = selectLanguage;
    this.currentLanguage = currentLanguage;
    this.recyclerview = recyclerview;
    this.actionIn = actionIn;
    this.privacyService = privacyService;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewGuideCountryBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ActivityNewGuideCountryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach, so the returned view is the layout root that bind
    // expects; attaching is done by hand only on request.
    View root = inflater.inflate(R.layout.activity_new_guide_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewGuideCountryBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Seven lookups run in constructor order and stop at the first miss; for example, with
    // recyclerview and privacy_service both absent, id holds recyclerview at the break, so
    // privacy_service is never looked up or reported.
    missingId: {
      id = R.id.action_skip;
      // findChildViewById is generic, so the result is cast to TextView on assignment; a view of
      // another type under this ID throws ClassCastException.
      TextView actionSkip = ViewBindings.findChildViewById(rootView, id);
      if (actionSkip == null) {
        break missingId;
      }
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.select_language;
      LinearLayout selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }
      id = R.id.current_language;
      TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguage == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.action_in;
      TextView actionIn = ViewBindings.findChildViewById(rootView, id);
      if (actionIn == null) {
        break missingId;
      }
      id = R.id.privacy_service;
      TextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }
      // Reached only after all seven lookups returned non-null; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityNewGuideCountryBinding((ConstraintLayout) rootView, actionSkip, actionClose, selectLanguage, currentLanguage, recyclerview, actionIn, privacyService);
    }
    // getResourceName gives the package:type/entry form of the first missing ID; an unknown ID
    // makes it throw Resources.NotFoundException before the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
