/*
 * Binds the layout_common_no_network layout: a FrameLayout root with a LinearLayout, an
 * AppCompatImageView and a TextView. inflate creates the tree and bind resolves the three ids in
 * order, throwing a NullPointerException on the first one missing. The root is cast to FrameLayout
 * when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/layout_common_no_network.xml, written by hand in the shape of a generated binding.
 */
public final class NoNetworkBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout btnRetry;

  public final AppCompatImageView ivAddWifi;

  public final TextView tvTip;

  /**
   * Public, so code can build an instance directly and skip bind's null checks. Only instances
   * from bind are guaranteed to have non-null fields.
   */
  public NoNetworkBinding(FrameLayout rootView, LinearLayout btnRetry, AppCompatImageView ivAddWifi, TextView tvTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivAddWifi = ivAddWifi;
    this.tvTip = tvTip;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NoNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btn_retry, iv_add_wifi and tv_tip in that order. btn_retry is typed LinearLayout, so
   * the view with that id must be a LinearLayout or a subclass of it.
   */
  public static NoNetworkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      LinearLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_add_wifi;
      AppCompatImageView ivAddWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWifi == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new NoNetworkBinding((FrameLayout) rootView, btnRetry, ivAddWifi, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
