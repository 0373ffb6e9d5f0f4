/*
 * Binds the notice row layout item_news_notice. Its root LinearLayout must hold a descendant with
 * id action_open; bind looks that view up and throws a NullPointerException naming the id when it
 * is absent.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_news_notice.xml, written by hand in the shape of a generated binding.
 */
public final class NewsNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionOpen;

  private NewsNoticeBinding(LinearLayout rootView, TextView actionOpen) {
    this.rootView = rootView;
    this.actionOpen = actionOpen;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows: the parent only supplies layout params, the row is not attached to it.
   */
  public static NewsNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static NewsNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. The root is attached
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsNoticeBinding bind(View rootView) {
    int id;
    // A missing action_open breaks to the error below. Otherwise the root is cast to LinearLayout,
    // and any other root type throws ClassCastException.
    missingId: {
      id = R.id.action_open;
      TextView actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      return new NewsNoticeBinding((LinearLayout) rootView, actionOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
