/*
 * Binds the item_top_news_for_search layout despite the class name, exposing one
 * AppCompatImageView, one ShapeableImageView and three TextViews. Either inflate overload inflates
 * that resource and passes the root to bind. bind checks the five ids in order and throws a
 * NullPointerException for the first that is missing. An instance from bind therefore always has
 * all five views.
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
 * View binding for res/layout/item_top_news_for_search.xml, written by hand in the shape of a generated binding.
 */
public final class NewsTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView imgType;

  public final ShapeableImageView newsImage;

  public final TextView title;

  public final TextView tvNumber;

  public final TextView tvTitle;

  private NewsTitleBinding(LinearLayout rootView, AppCompatImageView imgType, ShapeableImageView newsImage, TextView title, TextView tvNumber, TextView tvTitle) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.newsImage = newsImage;
    this.title = title;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The resource inflated is item_top_news_for_search, so edits for this binding belong in that
    // layout file.
    View root = inflater.inflate(R.layout.item_top_news_for_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks img_type, news_image, title, tv_number and tv_title in that order. Renaming any of
   * these ids in the layout without updating this method makes every bind call throw.
   */
  public static NewsTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_type;
      AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsTitleBinding((LinearLayout) rootView, imgType, newsImage, title, tvNumber, tvTitle);
    }
    // The exception message carries the full resource name of the id that was missing, not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
