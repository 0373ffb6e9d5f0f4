// Hand-written view binding (no Gradle here): the shape of a generated one, for layout common_empty.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Holds the root LinearLayout inflated from R.layout.common_empty and four child views located by
 * id. Both inflate overloads end in bind, which builds the instance.
 */
public final class CommonEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout actionTip;

  public final TextView changeName;

  public final TextView emptyContent;

  public final AppCompatImageView iconLocation;

  /**
   * Public, so a caller may build an instance without going through bind. The arguments are stored
   * as given, with none of the null or id checks that bind makes.
   */
  public CommonEmptyBinding(LinearLayout rootView,
      ConstraintLayout actionTip,
      TextView changeName,
      TextView emptyContent,
      AppCompatImageView iconLocation) {
    this.rootView = rootView;
    this.actionTip = actionTip;
    this.changeName = changeName;
    this.emptyContent = emptyContent;
    this.iconLocation = iconLocation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static CommonEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.common_empty, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonEmptyBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Each step stores the id before its lookup, so on a break id names the first absent view in
    // this order. For example, if action_tip exists but change_name does not, the message names
    // change_name, and empty_content and icon_location are never searched.
    missingId: {
      id = R.id.action_tip;
      ConstraintLayout actionTip = ViewBindings.findChildViewById(rootView, id);
      if (actionTip == null) {
        break missingId;
      }
      id = R.id.change_name;
      TextView changeName = ViewBindings.findChildViewById(rootView, id);
      if (changeName == null) {
        break missingId;
      }
      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }
      id = R.id.icon_location;
      AppCompatImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CommonEmptyBinding((LinearLayout) rootView, actionTip, changeName, emptyContent, iconLocation);
    }
    // Runs only after a break. getResourceName gives the full name, such as
    // "<package>:id/change_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
