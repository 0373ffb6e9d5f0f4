// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_ad_style_small.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the small-style ad row; it uses the same three IDs and root type as AdNormalBinding but
 * inflates its own layout, item_ad_style_small.
 */
public final class AdSmallBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View line;

  public final FrameLayout layoutAd;

  /**
   * Typed as a plain View, so whatever view the layout puts under small_line is accepted.
   */
  public final View smallLine;

  private AdSmallBinding(LinearLayout rootView,
      View line,
      FrameLayout layoutAd,
      View smallLine) {
    this.rootView = rootView;
    this.line = line;
    this.layoutAd = layoutAd;
    this.smallLine = smallLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the attach branch below is never taken from here.
   */
  public static AdSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdSmallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the separate addView step runs only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ad_style_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Callers pass the list as parent; the row is returned unattached, as a RecyclerView needs. */
  public static AdSmallBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static AdSmallBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Three ordered lookups; the first null leaves its ID in id and jumps past the constructor to
    // the error path.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      id = R.id.small_line;
      View smallLine = ViewBindings.findChildViewById(rootView, id);
      if (smallLine == null) {
        break missingId;
      }
      // The inflated root must be a LinearLayout for this cast to succeed.
      return new AdSmallBinding((LinearLayout) rootView, line, layoutAd, smallLine);
    }
    // For example, with line and layout_ad present but small_line absent, id equals
    // R.id.small_line and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
