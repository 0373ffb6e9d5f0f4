/*
 * Wraps the related_news layout's LinearLayout root, with no child views to look up. The inflate
 * overloads hand the root to bind, which only checks it for null before wrapping it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/related_news.xml, written by hand in the shape of a generated binding.
 */
public final class RelatedNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  private RelatedNewsBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RelatedNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RelatedNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.related_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelatedNewsBinding bind(View rootView) {
    // With no child lookups nothing else would reject null, and casting null succeeds, so this
    // check keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RelatedNewsBinding((LinearLayout) rootView);
  }
}
