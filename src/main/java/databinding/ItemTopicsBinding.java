/*
 * Binds a topic card: inflate creates R.layout.item_topics and bind finds the topicName TextView
 * beneath a MaterialCardView root. Unlike bind, the public constructor takes views directly and
 * performs no checks, so nulls passed there are stored as they are.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_topics.xml, written by hand in the shape of a generated binding.
 */
public final class ItemTopicsBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the inflated root to it; a layout whose root is
   * another type fails in that cast.
   */
  private final MaterialCardView rootView;

  public final TextView topicName;

  public ItemTopicsBinding(MaterialCardView rootView, TextView topicName) {
    this.rootView = rootView;
    this.topicName = topicName;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the card's own layout width and height attributes are not turned into layout
   * params.
   */
  public static ItemTopicsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopicsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      return new ItemTopicsBinding((MaterialCardView) rootView, topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
