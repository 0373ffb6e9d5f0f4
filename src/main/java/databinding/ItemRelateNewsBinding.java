/*
 * Wraps the views of the related-news list item: inflate builds the tree from
 * R.layout.item_relate_news and hands its root to bind, which finds each required child by id and
 * stores it in a public final field. A returned binding never holds a null view, because bind
 * throws instead of returning one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_relate_news.xml, written by hand in the shape of a generated binding.
 */
public final class ItemRelateNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView icType;

  public final ShapeableImageView image;

  public final TextView title;

  private ItemRelateNewsBinding(LinearLayout rootView, AppCompatImageView icType, ShapeableImageView image, TextView title) {
    this.rootView = rootView;
    this.icType = icType;
    this.image = image;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRelateNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRelateNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_relate_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRelateNewsBinding bind(View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out of this block leaves the
    // first missing id for the error message; if all three views are found the block returns and
    // the throw is never reached.
    missingId: {
      id = R.id.ic_type;
      AppCompatImageView icType = ViewBindings.findChildViewById(rootView, id);
      if (icType == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRelateNewsBinding((LinearLayout) rootView, icType, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
