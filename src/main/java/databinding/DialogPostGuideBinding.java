// Hand-written view binding (no Gradle here): the shape of a generated one, for layout dialog_post_guide.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds dialog_post_guide: a FrameLayout root whose only required child is btn_ok.
 */
public final class DialogPostGuideBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView btnOk;

  private DialogPostGuideBinding(FrameLayout rootView,
      TextView btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogPostGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPostGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. The addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_post_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPostGuideBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // With a single lookup, a break can only mean btn_ok is absent, so the message always names
    // btn_ok.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new DialogPostGuideBinding((FrameLayout) rootView, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
