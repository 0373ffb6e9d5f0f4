// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_follow_medias_header.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the item_follow_medias_header layout: its LinearLayout root and the RecyclerView with ID
 * media_list.
 */
public final class FollowMediaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView mediaList;

  private FollowMediaBinding(LinearLayout rootView,
      RecyclerView mediaList) {
    this.rootView = rootView;
    this.mediaList = mediaList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FollowMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root and not the parent.
   * The optional addView then attaches it, which requires a non-null parent.
   */
  public static FollowMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_medias_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, every failure names media_list. A null rootView also ends in
   * NullPointerException, because the lookup yields null and the message step then calls
   * getResources on it.
   */
  public static FollowMediaBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after the child was
      // found.
      return new FollowMediaBinding((LinearLayout) rootView, mediaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
