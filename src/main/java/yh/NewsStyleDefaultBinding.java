/*
 * Binds item_news_style_default, a layout with no child views bound by id, so only its root is
 * kept, as a LinearLayout.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_news_style_default.xml, written by hand in the shape of a generated binding.
 */
public final class NewsStyleDefaultBinding implements ViewBinding {
  private final LinearLayout rootView;

  private NewsStyleDefaultBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsStyleDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsStyleDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the parent only lends layout params. When attachToParent is true the
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_news_style_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsStyleDefaultBinding bind(View rootView) {
    // This is the only check, since there are no children to look up. A root of another type fails
    // at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NewsStyleDefaultBinding((LinearLayout) rootView);
  }
}
