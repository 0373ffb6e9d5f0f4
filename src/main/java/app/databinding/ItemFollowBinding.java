/*
 * Binds item_follow by resolving two required children, follow_card and follow_icon, under a
 * LinearLayout root. inflate creates the view tree with the parent's LayoutParams, attaches it
 * only on request, and passes the root to bind. bind looks the children up in order and either
 * builds the binding or throws, naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_follow.xml, written by hand in the shape of a generated binding.
 */
public final class ItemFollowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialCardView followCard;

  public final ImageView followIcon;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private ItemFollowBinding(LinearLayout rootView, MaterialCardView followCard, ImageView followIcon) {
    this.rootView = rootView;
    this.followCard = followCard;
    this.followIcon = followIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFollowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFollowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from that parent;
    // addView then runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFollowBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the failing ID: if
    // follow_card is present but follow_icon is not, the message names follow_icon.
    missingId: {
      id = R.id.follow_card;
      MaterialCardView followCard = ViewBindings.findChildViewById(rootView, id);
      if (followCard == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemFollowBinding((LinearLayout) rootView, followCard, followIcon);
    }
    // Reached only by a break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
