// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_followed_category_media.xml.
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
 * Binds one followed-category row: a LinearLayout root with a View named line and a TextView for
 * the category. Three inflate overloads exist; the two-argument one fixes attachToParent to false.
 * Each passes the inflated root to bind, which resolves line and then tv_category. bind returns
 * the binding or throws naming the first missing ID.
 */
public final class FollowedCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View line;

  public final TextView tvCategory;

  private FollowedCategoryBinding(LinearLayout rootView,
      View line,
      TextView tvCategory) {
    this.rootView = rootView;
    this.line = line;
    this.tvCategory = tvCategory;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FollowedCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FollowedCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_followed_category_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Callers pass the list as parent; the row is returned unattached, as a RecyclerView needs. */
  public static FollowedCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FollowedCategoryBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.line;
      // line is typed as plain View, so any widget carrying that ID passes the lookup. tv_category
      // must be a TextView, or the assignment below throws ClassCastException.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }
      // Reached only when both lookups succeeded; a root that is not a LinearLayout fails at this
      // cast.
      return new FollowedCategoryBinding((LinearLayout) rootView, line, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
