// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_topics_manager.xml.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps activity_topics_manager: a LinearLayout root with one required RecyclerView, topics_list.
 */
public final class ActivityTopicsManagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView topicsList;

  private ActivityTopicsManagerBinding(LinearLayout rootView,
      RecyclerView topicsList) {
    this.rootView = rootView;
    this.topicsList = topicsList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the caller must add the root to a window or
   * container.
   */
  public static ActivityTopicsManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTopicsManagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams at inflation; it gets the view only when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_topics_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTopicsManagerBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // With a single required child the break can only fire for topics_list, so id is always that
    // ID when the exception is built.
    missingId: {
      id = R.id.topics_list;
      RecyclerView topicsList = ViewBindings.findChildViewById(rootView, id);
      if (topicsList == null) {
        break missingId;
      }
      // Casting to LinearLayout fails with ClassCastException if the passed view is some other
      // type.
      return new ActivityTopicsManagerBinding((LinearLayout) rootView, topicsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
