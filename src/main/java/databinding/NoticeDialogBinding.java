/*
 * Inflates or wraps the notice dialog layout and keeps direct references to its two text views, so
 * callers use actionDelete and actionRemind instead of calling findViewById. Both inflate
 * overloads end in bind, which checks each required child and either returns a complete binding or
 * throws naming the first absent id.
 */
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
 * View binding for res/layout/notice_dialog.xml, written by hand in the shape of a generated binding.
 */
public final class NoticeDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionDelete;

  public final TextView actionRemind;

  private NoticeDialogBinding(LinearLayout rootView, TextView actionDelete, TextView actionRemind) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionRemind = actionRemind;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoticeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoticeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and then calling addView keeps the inflated root as the return value, while a
    // non-null parent still supplies layout params; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoticeDialogBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.action_delete;
      TextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_remind;
      TextView actionRemind = ViewBindings.findChildViewById(rootView, id);
      if (actionRemind == null) {
        break missingId;
      }

      return new NoticeDialogBinding((LinearLayout) rootView, actionDelete, actionRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
