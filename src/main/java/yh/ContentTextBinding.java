// Hand-written view binding (no Gradle here): the shape of a generated one, for layout content_text.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the content_text layout: a FrameLayout root with one required TextView, more_content. The
 * constructor is private, so bind is the only way to make one.
 */
public final class ContentTextBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView moreContent;

  private ContentTextBinding(FrameLayout rootView,
      TextView moreContent) {
    this.rootView = rootView;
    this.moreContent = moreContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ContentTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when a parent is given. The parent only supplies layout params, and
    // addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentTextBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // With a single lookup, the error path can only ever name more_content.
    missingId: {
      id = R.id.more_content;
      TextView moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ContentTextBinding((FrameLayout) rootView, moreContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
