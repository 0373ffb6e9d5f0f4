// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_media_detail.xml.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds activity_media_detail, a ConstraintLayout root whose three required children (iv_back,
 * swipe_refresh, rv_list) are looked up once and kept in final fields.
 */
public final class ActivityMediaDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView rvList;

  /**
   * Private, so bind is the only path in, and bind passes only non-null views.
   */
  private ActivityMediaDetailBinding(ConstraintLayout rootView,
      ImageView ivBack,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView rvList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.swipeRefresh = swipeRefresh;
    this.rvList = rvList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so no parent LayoutParams are applied to the
   * root.
   */
  public static ActivityMediaDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMediaDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here lets the inflater derive LayoutParams while attachToParent decides
    // separately whether addView runs; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_media_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMediaDetailBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups run in the order iv_back, swipe_refresh, rv_list and stop at the first null, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      // The cast requires the bound root itself to be a ConstraintLayout, or a ClassCastException
      // is thrown.
      return new ActivityMediaDetailBinding((ConstraintLayout) rootView, ivBack, swipeRefresh, rvList);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
