/*
 * Binds the deep-link news pop-up: a close ImageView, an AppCompatImageView, a content
 * LinearLayout, two ShapeableImageViews and a title TextView, under a LinearLayout root. inflate
 * builds the tree from pop_deep_link_news and passes it to bind. bind resolves the six ids in
 * order and either returns a binding with all six set or throws naming the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/pop_deep_link_news.xml, written by hand in the shape of a generated binding.
 */
public final class PopDeepLinkNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView actionClose;

  public final AppCompatImageView imageLayout;

  public final LinearLayout newsContent;

  public final ShapeableImageView newsImage;

  public final ShapeableImageView newsImageCard;

  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private PopDeepLinkNewsBinding(LinearLayout rootView, ImageView actionClose, AppCompatImageView imageLayout, LinearLayout newsContent, ShapeableImageView newsImage, ShapeableImageView newsImageCard, TextView tvTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.imageLayout = imageLayout;
    this.newsContent = newsContent;
    this.newsImage = newsImage;
    this.newsImageCard = newsImageCard;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopDeepLinkNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopDeepLinkNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater returns the new root, not parent; addView attaches it only when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_deep_link_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopDeepLinkNewsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.image_layout;
      // image_layout must resolve to an AppCompatImageView or a subclass; otherwise the assignment
      // throws ClassCastException.
      AppCompatImageView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.news_content;
      LinearLayout newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_card;
      // news_image and news_image_card are separate ids of the same class; each needs its own
      // view, and a missing news_image_card fails bind even when news_image exists.
      ShapeableImageView newsImageCard = ViewBindings.findChildViewById(rootView, id);
      if (newsImageCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopDeepLinkNewsBinding((LinearLayout) rootView, actionClose, imageLayout, newsContent, newsImage, newsImageCard, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
