// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_login.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binding for activity_login holding a description TextView and three TextView actions beneath a
 * LinearLayout root, each required and final.
 */
public final class ActivityLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView loginDescription;

  public final TextView actionLoginGuest;

  public final TextView actionLoginGoogle;

  public final TextView actionLoginFacebook;

  /**
   * Private, so every instance comes from bind with all four views found; the arguments are stored
   * as given.
   */
  private ActivityLoginBinding(LinearLayout rootView,
      TextView loginDescription,
      TextView actionLoginGuest,
      TextView actionLoginGoogle,
      TextView actionLoginFacebook) {
    this.rootView = rootView;
    this.loginDescription = loginDescription;
    this.actionLoginGuest = actionLoginGuest;
    this.actionLoginGoogle = actionLoginGoogle;
    this.actionLoginFacebook = actionLoginFacebook;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach, which keeps the return value the layout root that bind
    // expects; parent is used only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Four lookups in fixed order, stopping at the first miss; for example, if action_login_google
    // and action_login_facebook are both absent, id holds action_login_google at the break, so
    // only that name is reported.
    missingId: {
      id = R.id.login_description;
      TextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }
      id = R.id.action_login_guest;
      TextView actionLoginGuest = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGuest == null) {
        break missingId;
      }
      id = R.id.action_login_google;
      TextView actionLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGoogle == null) {
        break missingId;
      }
      id = R.id.action_login_facebook;
      TextView actionLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginFacebook == null) {
        break missingId;
      }
      // Reached only after all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, loginDescription, actionLoginGuest, actionLoginGoogle, actionLoginFacebook);
    }
    // Builds the message from the full resource name of the first missing ID; an ID unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
