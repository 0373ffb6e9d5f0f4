/*
 * Wraps a RelativeLayout-rooted item and exposes its one ShapeableImageView. Both inflate
 * overloads funnel into bind, which can also be used on a view tree inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_local_top_news_big.xml, written by hand in the shape of a generated binding.
 */
public final class ItemLocalTopNewsBigBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the passed view to this type, so a root of another class
   * throws ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ShapeableImageView newsImageTop;

  private ItemLocalTopNewsBigBinding(RelativeLayout rootView, ShapeableImageView newsImageTop) {
    this.rootView = rootView;
    this.newsImageTop = newsImageTop;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLocalTopNewsBigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLocalTopNewsBigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it;
    // attachToRoot stays false.
    View root = inflater.inflate(R.layout.item_local_top_news_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocalTopNewsBigBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.news_image_top;
      // The only required child; if it is absent, including when rootView is not a ViewGroup at
      // all, bind throws.
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      return new ItemLocalTopNewsBigBinding((RelativeLayout) rootView, newsImageTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
