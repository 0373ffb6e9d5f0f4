// Hand-written view binding (no Gradle here): the shape of a generated one, for layout dialog_hint_switch_language.xml.
package databinding;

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
 * Binds the dialog_hint_switch_language layout: a LinearLayout root holding hint_content and
 * action_close, both required.
 */
public final class DialogHintSwitchLanguageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView hintContent;

  public final ImageView actionClose;

  /**
   * Private, so bind is the only way to build one, and bind passes only non-null views.
   */
  private DialogHintSwitchLanguageBinding(LinearLayout rootView,
      TextView hintContent,
      ImageView actionClose) {
    this.rootView = rootView;
    this.hintContent = hintContent;
    this.actionClose = actionClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached.
   */
  public static DialogHintSwitchLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogHintSwitchLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hint_switch_language, parent, false);
    // addView is called on parent directly, so attachToParent set to true with a null parent
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogHintSwitchLanguageBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // hint_content is looked up before action_close. If both are missing, the error names
    // hint_content, because the block exits at the first null.
    missingId: {
      id = R.id.hint_content;
      TextView hintContent = ViewBindings.findChildViewById(rootView, id);
      if (hintContent == null) {
        break missingId;
      }
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      // Throws ClassCastException here if the root is not a LinearLayout.
      return new DialogHintSwitchLanguageBinding((LinearLayout) rootView, hintContent, actionClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
