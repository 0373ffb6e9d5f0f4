// Hand-written view binding (no Gradle here): the shape of a generated one, for layout del_user_content.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the del_user_content layout: a ConstraintLayout root with three views found by id, all
 * non-null once bind returns.
 */
public final class DelUserContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: bind finds it by cl_root_content through a lookup that skips the root
   * itself, so it is a nested view.
   */
  public final ConstraintLayout clRootContent;

  public final LinearLayout llDel;

  public final TextView tvDel;

  private DelUserContentBinding(ConstraintLayout rootView,
      ConstraintLayout clRootContent,
      LinearLayout llDel,
      TextView tvDel) {
    this.rootView = rootView;
    this.clRootContent = clRootContent;
    this.llDel = llDel;
    this.tvDel = tvDel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DelUserContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DelUserContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout params. The separate
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.del_user_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DelUserContentBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups run in the order cl_root_content, ll_del, tv_del, and id is updated before each one,
    // so a break leaves id on the first missing view. With ll_del absent, the message names ll_del
    // and tv_del is not searched.
    missingId: {
      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }
      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }
      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }
      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
      // has another type.
      return new DelUserContentBinding((ConstraintLayout) rootView, clRootContent, llDel, tvDel);
    }
    // Reached only through a break. Builds a message such as "Missing required view with ID:
    // <package>:id/ll_del".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
