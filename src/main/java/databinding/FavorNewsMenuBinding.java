// Hand-written view binding (no Gradle here): the shape of a generated one, for layout favor_news_menu.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the favourites menu layout, a FrameLayout root with a LinearLayout rate area and two
 * TextView entries, menuShare and menuDelete. The inflate overloads create the tree and delegate
 * to bind, which is also the entry point for views inflated elsewhere. bind resolves the three
 * children or throws a NullPointerException naming the missing ID.
 */
public final class FavorNewsMenuBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout rateLayout;

  public final TextView menuShare;

  public final TextView menuDelete;

  private FavorNewsMenuBinding(FrameLayout rootView,
      LinearLayout rateLayout,
      TextView menuShare,
      TextView menuDelete) {
    this.rootView = rootView;
    this.rateLayout = rateLayout;
    this.menuShare = menuShare;
    this.menuDelete = menuDelete;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FavorNewsMenuBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FavorNewsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.favor_news_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavorNewsMenuBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Inside the block, id holds the ID being looked up. The code after the block can then turn it
    // into a resource name, such as the entry for menu_share when that view is absent.
    missingId: {
      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }
      id = R.id.menu_share;
      TextView menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }
      id = R.id.menu_delete;
      TextView menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }
      return new FavorNewsMenuBinding((FrameLayout) rootView, rateLayout, menuShare, menuDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
