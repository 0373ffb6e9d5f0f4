// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_select_country.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.talvodex.android.newstoday.R;

/**
 * Binds the country-selection layout: an app bar, a close image, a RecyclerView and a
 * LinearLayout, each required; an instance exists only after bind has found all four.
 */
public final class ActivitySelectCountryBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to it; a layout whose root is
   * another type fails that cast with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView actionClose;

  public final RecyclerView rvCityList;

  public final LinearLayout llConfirm;

  private ActivitySelectCountryBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout,
      ImageView actionClose,
      RecyclerView rvCityList,
      LinearLayout llConfirm) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.actionClose = actionClose;
    this.rvCityList = rvCityList;
    this.llConfirm = llConfirm;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no LayoutParams derived from a
   * container.
   */
  public static ActivitySelectCountryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectCountryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; parent is used only to build LayoutParams, and the
    // optional attach happens through addView below, before the view is bound.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectCountryBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // The labeled block gives every failed lookup a single exit: a break skips the constructor and
    // falls to the error path with id still set to the ID searched last.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }
      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }
      // Reached only when all four lookups returned non-null views.
      return new ActivitySelectCountryBinding((ConstraintLayout) rootView, appBarLayout, actionClose, rvCityList, llConfirm);
    }
    // For example, if rv_city_list is absent, id was set to R.id.rv_city_list before its lookup,
    // so the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
