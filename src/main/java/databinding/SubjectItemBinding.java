/*
 * Binds the subject_item layout: a LinearLayout root with an ImageView and a TextView. The inflate
 * overloads lead to the same three-argument form and then to bind, which requires both children
 * and throws a NullPointerException naming the first absent ID.
 */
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
 * View binding for res/layout/subject_item.xml, written by hand in the shape of a generated binding.
 */
public final class SubjectItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView subjectName;

  private SubjectItemBinding(LinearLayout rootView, ImageView ivClose, TextView subjectName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.subjectName = subjectName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubjectItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows: the parent only supplies layout params, the row is not attached to it.
   */
  public static SubjectItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SubjectItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false; when attachToParent is true the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubjectItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both children reports iv_close; subject_name is looked
      // up only after iv_close is found.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      return new SubjectItemBinding((LinearLayout) rootView, ivClose, subjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers need no try block, and a layout
    // mismatch surfaces at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
