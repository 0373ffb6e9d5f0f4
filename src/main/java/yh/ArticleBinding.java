// Hand-written view binding (no Gradle here): the shape of a generated one, for layout article.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.news.detail.NewsCommonFirstParagraphView;

/**
 * Holds twelve views of the article layout, found by id under a LinearLayout root. Instances come
 * only from bind, which either finds every view or throws.
 */
public final class ArticleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NewsCommonFirstParagraphView firstParagraph;

  public final TextView paragraphText;

  public final LinearLayout actionMore;

  public final TextView loadingText;

  public final LottieAnimationView lottieView;

  public final ImageView expandIcon;

  public final FrameLayout flyMediaContainer;

  public final ShapeableImageView coverImage;

  public final ImageView bigImage;

  public final FrameLayout layoutImage;

  public final ProgressBar loading;

  public final ImageView playYoutubeVideo;

  /**
   * Private, so bind is the only way to build one.
   */
  private ArticleBinding(LinearLayout rootView,
      NewsCommonFirstParagraphView firstParagraph,
      TextView paragraphText,
      LinearLayout actionMore,
      TextView loadingText,
      LottieAnimationView lottieView,
      ImageView expandIcon,
      FrameLayout flyMediaContainer,
      ShapeableImageView coverImage,
      ImageView bigImage,
      FrameLayout layoutImage,
      ProgressBar loading,
      ImageView playYoutubeVideo) {
    this.rootView = rootView;
    this.firstParagraph = firstParagraph;
    this.paragraphText = paragraphText;
    this.actionMore = actionMore;
    this.loadingText = loadingText;
    this.lottieView = lottieView;
    this.expandIcon = expandIcon;
    this.flyMediaContainer = flyMediaContainer;
    this.coverImage = coverImage;
    this.bigImage = bigImage;
    this.layoutImage = layoutImage;
    this.loading = loading;
    this.playYoutubeVideo = playYoutubeVideo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ArticleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind gets the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so when a lookup fails it still names the view that was not
   * found.
   */
  public static ArticleBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Any null lookup breaks out of this labelled block and falls through to the throw. The block
    // is left by return only when all twelve views are found.
    missingId: {
      id = R.id.first_paragraph;
      // findChildViewById looks among rootView's descendants and returns null when no view has
      // this id.
      NewsCommonFirstParagraphView firstParagraph = ViewBindings.findChildViewById(rootView, id);
      if (firstParagraph == null) {
        break missingId;
      }
      id = R.id.paragraph_text;
      TextView paragraphText = ViewBindings.findChildViewById(rootView, id);
      if (paragraphText == null) {
        break missingId;
      }
      id = R.id.action_more;
      LinearLayout actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }
      id = R.id.fly_media_container;
      FrameLayout flyMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyMediaContainer == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.big_image;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }
      id = R.id.layout_image;
      FrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }
      // This lookup finds the view with id loading, the progress bar. loadingText is the separate
      // text view looked up earlier.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.play_youtube_video;
      ImageView playYoutubeVideo = ViewBindings.findChildViewById(rootView, id);
      if (playYoutubeVideo == null) {
        break missingId;
      }
      // The root itself is cast, so a layout whose root is not a LinearLayout fails here with a
      // ClassCastException.
      return new ArticleBinding((LinearLayout) rootView, firstParagraph, paragraphText, actionMore, loadingText, lottieView, expandIcon, flyMediaContainer, coverImage, bigImage, layoutImage, loading, playYoutubeVideo);
    }
    // getResourceName gives the id as package, type and entry name, ending for example in
    // "id/loading", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
