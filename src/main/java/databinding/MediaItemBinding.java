/*
 * Binds one media row: a follow text, an icon and a name under a LinearLayout root. inflate
 * creates the row from its layout, and bind collects the three views by id, building the holder
 * only if all of them exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/media_item.xml, written by hand in the shape of a generated binding.
 */
public final class MediaItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView followButton;

  public final ImageView mediaIcon;

  public final TextView mediaName;

  private MediaItemBinding(LinearLayout rootView, TextView followButton, ImageView mediaIcon,
      TextView mediaName) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.mediaIcon = mediaIcon;
    this.mediaName = mediaName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row gets layout params from that parent but is
   * left unattached, as a RecyclerView item must be when its adapter creates it.
   */
  public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaItemBinding bind(View rootView) {
    int id;
    missingId: {
      // media_icon and media_name also appear in the media tag binding; each search is limited to
      // the root passed in, so the same ids in other trees do not collide.
      id = R.id.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      return new MediaItemBinding((LinearLayout) rootView, followButton, mediaIcon, mediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
