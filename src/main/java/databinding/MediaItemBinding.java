package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

  private MediaItemBinding(LinearLayout rootView, TextView followButton) {
    this.rootView = rootView;
    this.followButton = followButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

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
      id = R.id.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      return new MediaItemBinding((LinearLayout) rootView, followButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
