// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_about.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Typed as the layout's root class. getRoot returns it and bind casts the given view to it, so a
   * root of another type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView privacyService;

  public final TextView version;

  public final TextView userId;

  public final TextView tvDelAccount;

  /**
   * Private: instances come only from bind, after all four views are found.
   */
  private ActivityAboutBinding(LinearLayout rootView,
      TextView privacyService,
      TextView version,
      TextView userId,
      TextView tvDelAccount) {
    this.rootView = rootView;
    this.privacyService = privacyService;
    this.version = version;
    this.userId = userId;
    this.tvDelAccount = tvDelAccount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view;
    // attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up privacy_service, version, user_id and tv_del_account, in that order, among the
   * descendants of rootView. The first one not found ends the labeled block with id still holding
   * it.
   */
  public static ActivityAboutBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.privacy_service;
      TextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }
      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }
      id = R.id.tv_del_account;
      TextView tvDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDelAccount == null) {
        break missingId;
      }
      return new ActivityAboutBinding((LinearLayout) rootView, privacyService, version, userId, tvDelAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the version view is absent, the message ends in id/version, the form
    // getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
