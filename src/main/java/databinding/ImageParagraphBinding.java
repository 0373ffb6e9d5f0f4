/*
 * Binds the image paragraph layout, a FrameLayout root holding one ImageView. inflate builds the
 * tree and hands it to bind, which throws with the ID name if that view is missing and otherwise
 * returns a binding holding both views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/image_paragraph.xml, written by hand in the shape of a generated binding.
 */
public final class ImageParagraphBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView newsImage;

  /**
   * Private, so bind is the only path that builds one, which guarantees that newsImage has already
   * been found.
   */
  private ImageParagraphBinding(FrameLayout rootView, ImageView newsImage) {
    this.rootView = rootView;
    this.newsImage = newsImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageParagraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageParagraphBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so parent only provides layout params. A true attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.image_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageParagraphBinding bind(View rootView) {
    int id;
    // The single lookup means a failure always reports news_image.
    missingId: {
      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout makes this cast throw ClassCastException.
      return new ImageParagraphBinding((FrameLayout) rootView, newsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
