// Hand-written view binding (no Gradle here): the shape of a generated one, for layout first_paragraph.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.news.detail.NewsCommonFirstParagraphView;

/**
 * The layout's root is itself a NewsCommonFirstParagraphView and exposes no child views, so bind
 * does no ID lookups.
 */
public final class FirstParagraphBinding implements ViewBinding {
  private final NewsCommonFirstParagraphView rootView;

  private FirstParagraphBinding(NewsCommonFirstParagraphView rootView) {
    this.rootView = rootView;
  }

  @Override
  public NewsCommonFirstParagraphView getRoot() {
    return rootView;
  }

  public static FirstParagraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FirstParagraphBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind gets the layout's root rather than the parent. Attaching is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.first_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FirstParagraphBinding bind(View rootView) {
    // A null root is the only case checked. A root of another view type fails on the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FirstParagraphBinding((NewsCommonFirstParagraphView) rootView);
  }
}
