// Hand-written view binding (no Gradle here): the shape of a generated one, for layout dialog_recommend_news.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * Binds dialog_recommend_news: a FrameLayout root with nine child views found by id. Containers
 * and the views they hold are each kept as separate fields.
 */
public final class DialogRecommendNewsBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Found below the root, never the root itself, because the lookup skips rootView.
   */
  public final ConstraintLayout clContainer;

  public final ImageView ivClose;

  public final ConstraintLayout newsContent;

  public final FrameLayout flCover;

  /**
   * Typed as ShapeableImageView from the Material library. The view with id iv_cover must be of
   * that type, or bind fails with ClassCastException.
   */
  public final ShapeableImageView ivCover;

  public final ImageView ivPlay;

  public final TextView tvTitle;

  public final TextView tvMediaName;

  public final TextView tvPublishTime;

  /**
   * The parameter order must match the call in bind, which passes views in lookup order. Swapping
   * two arguments of the same type, such as tvTitle and tvMediaName, would compile but bind the
   * wrong views.
   */
  private DialogRecommendNewsBinding(FrameLayout rootView,
      ConstraintLayout clContainer,
      ImageView ivClose,
      ConstraintLayout newsContent,
      FrameLayout flCover,
      ShapeableImageView ivCover,
      ImageView ivPlay,
      TextView tvTitle,
      TextView tvMediaName,
      TextView tvPublishTime) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.newsContent = newsContent;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
    this.tvMediaName = tvMediaName;
    this.tvPublishTime = tvPublishTime;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached.
   */
  public static DialogRecommendNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRecommendNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false. Attaching, when requested, is done by addView on a parent that
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_recommend_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRecommendNewsBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // The nine lookups run in field order, and id is set before each one, so the first absent view
    // is reported. For example, with tv_title missing, six lookups succeed and the seventh breaks,
    // so tv_media_name and tv_publish_time are never searched.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.news_content;
      ConstraintLayout newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }
      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }
      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }
      // Reached only after all nine views are found. The cast requires a FrameLayout root.
      return new DialogRecommendNewsBinding((FrameLayout) rootView, clContainer, ivClose, newsContent, flCover, ivCover, ivPlay, tvTitle, tvMediaName, tvPublishTime);
    }
    // Reached only after a break. The NullPointerException message carries the full resource name
    // of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
