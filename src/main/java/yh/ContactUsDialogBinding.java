// Hand-written view binding (no Gradle here): the shape of a generated one, for layout contact_us_dialog.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the contact_us_dialog layout, whose root is a LinearLayout, to a close icon, two text
 * views and a send text view. The constructor is private, so bind is the only way in, and every
 * field is non-null.
 */
public final class ContactUsDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView actionClose;

  public final TextView developer;

  public final TextView email;

  public final TextView actionSend;

  private ContactUsDialogBinding(LinearLayout rootView,
      ImageView actionClose,
      TextView developer,
      TextView email,
      TextView actionSend) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.developer = developer;
    this.email = email;
    this.actionSend = actionSend;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  public static ContactUsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactUsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when a parent is given. The parent only supplies layout params, and
    // addView attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactUsDialogBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookup order is action_close, developer, email, action_send. The first absent view is the
    // one reported, and later ones are not searched.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.developer;
      TextView developer = ViewBindings.findChildViewById(rootView, id);
      if (developer == null) {
        break missingId;
      }
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.action_send;
      TextView actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout, matching the type getRoot returns.
      return new ContactUsDialogBinding((LinearLayout) rootView, actionClose, developer, email, actionSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so a missing email view produces a name ending in
    // id/email.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
