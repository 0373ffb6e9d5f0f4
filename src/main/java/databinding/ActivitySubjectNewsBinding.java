/*
 * Binds the subject-news layout, a LinearLayout root holding a title TextView and a RecyclerView.
 * inflate creates the view tree and hands it to bind, which looks up both IDs in order and throws
 * NullPointerException naming the first missing one instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_subject_news.xml, written by hand in the shape of a generated binding.
 */
public final class ActivitySubjectNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final RecyclerView list;

  /**
   * Private, so instances only come out of bind, after both views were found.
   */
  private ActivitySubjectNewsBinding(LinearLayout rootView, TextView title, RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySubjectNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the inflater itself never attaches, since
   * false is always passed to it.
   */
  public static ActivitySubjectNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subject_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySubjectNewsBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view; title is
    // checked before list.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivitySubjectNewsBinding((LinearLayout) rootView, title, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
