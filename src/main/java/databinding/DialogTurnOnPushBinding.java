// Hand-written view binding (no Gradle here): the shape of a generated one, for layout dialog_turn_on_push.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds dialog_turn_on_push: a FrameLayout root with cl_content, iv_close and tv_turn_on, each
 * required.
 */
public final class DialogTurnOnPushBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A separate view from the root, found by id below it. The root itself is reached through
   * getRoot.
   */
  public final ConstraintLayout clContent;

  public final ImageView ivClose;

  public final TextView tvTurnOn;

  /**
   * Private, so only bind calls it, after checking that each view is non-null.
   */
  private DialogTurnOnPushBinding(FrameLayout rootView,
      ConstraintLayout clContent,
      ImageView ivClose,
      TextView tvTurnOn) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.tvTurnOn = tvTurnOn;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add getRoot() to a
   * container.
   */
  public static DialogTurnOnPushBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTurnOnPushBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterward gives the root the parent's layout
    // params while adding it only once.
    View root = inflater.inflate(R.layout.dialog_turn_on_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTurnOnPushBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups run cl_content, iv_close, tv_turn_on. With iv_close missing, the break leaves id at
    // R.id.iv_close and tv_turn_on is never looked up.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_turn_on;
      TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }
      // The cast needs a FrameLayout root, or it throws ClassCastException.
      return new DialogTurnOnPushBinding((FrameLayout) rootView, clContent, ivClose, tvTurnOn);
    }
    // Reached only after a break. The missing id's resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
