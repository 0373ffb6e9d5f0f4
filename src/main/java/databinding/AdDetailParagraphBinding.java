// Hand-written view binding (no Gradle here): the shape of a generated one, for layout ad_detail_paragraph.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the ad paragraph layout: a FrameLayout root with a single required FrameLayout child,
 * layoutAd, found by ID.
 */
public final class AdDetailParagraphBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A separate view from rootView; bind finds it by ID among the root's descendants.
   */
  public final FrameLayout layoutAd;

  private AdDetailParagraphBinding(FrameLayout rootView,
      FrameLayout layoutAd) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdDetailParagraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches through addView only when asked, so in that case parent must
   * be non-null.
   */
  public static AdDetailParagraphBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_detail_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdDetailParagraphBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // A break from this block means layout_ad was not found; id still holds it for the message
    // below.
    missingId: {
      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      // Both the root and layoutAd are FrameLayouts; the root cast fails if the layout root
      // changes type.
      return new AdDetailParagraphBinding((FrameLayout) rootView, layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
