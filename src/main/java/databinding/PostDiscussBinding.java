/*
 * Binds post_discuss: an author name, content and publish info text views, a NewsAvatarView and an
 * ImageGridView under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * finds the five ids in order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.ImageGridView;
import com.talvodex.android.newstoday.widget.NewsAvatarView;

/**
 * View binding for res/layout/post_discuss.xml, written by hand in the shape of a generated binding.
 */
public final class PostDiscussBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView authorName;

  public final NewsAvatarView avatarView;

  public final ImageGridView coverContent;

  public final TextView newsContent;

  public final TextView publishInfo;

  /**
   * Private, so every instance comes from bind after all five lookups succeed.
   */
  private PostDiscussBinding(LinearLayout rootView, TextView authorName, NewsAvatarView avatarView, ImageGridView coverContent, TextView newsContent, TextView publishInfo) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.avatarView = avatarView;
    this.coverContent = coverContent;
    this.newsContent = newsContent;
    this.publishInfo = publishInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PostDiscussBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostDiscussBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater returns the new root, not parent; addView attaches it on request, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.post_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostDiscussBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      // NewsAvatarView and ImageGridView come from the widget package; a view of another class
      // under these ids throws ClassCastException at assignment instead of taking the missing-id
      // path.
      NewsAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cover_content;
      ImageGridView coverContent = ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.news_content;
      TextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = ViewBindings.findChildViewById(rootView, id);
      if (publishInfo == null) {
        break missingId;
      }

      return new PostDiscussBinding((LinearLayout) rootView, authorName, avatarView, coverContent, newsContent, publishInfo);
    }
    // The message carries the full resource name, e.g. one ending in id/publish_info when only the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
