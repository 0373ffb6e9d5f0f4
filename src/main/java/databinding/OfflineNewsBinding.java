/*
 * Binds the offline news layout: a RecyclerView with pull-to-refresh, a progress bar, several text
 * views, a clickable LinearLayout with an icon, and another LinearLayout container. bind resolves
 * ten ids one after another into locals and constructs the binding only after all ten are found,
 * so a returned binding never holds a null view. inflate builds a fresh tree and passes it to
 * bind, while bind alone serves a tree that already exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/offline_news.xml, written by hand in the shape of a generated binding.
 */
public final class OfflineNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnDel;

  public final LinearLayout btnDownload;

  public final ImageView ivDownload;

  public final RecyclerView listOfflineNews;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvDownload;

  public final TextView tvPosition;

  public final TextView tvTotal;

  public final LinearLayout viewDownload;

  /**
   * Private, so an instance can only come from bind after all its null checks; each argument is
   * stored in the field of the same name.
   */
  private OfflineNewsBinding(LinearLayout rootView, TextView btnDel, LinearLayout btnDownload, ImageView ivDownload, RecyclerView listOfflineNews, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, TextView tvDownload, TextView tvPosition, TextView tvTotal, LinearLayout viewDownload) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnDownload = btnDownload;
    this.ivDownload = ivDownload;
    this.listOfflineNews = listOfflineNews;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.tvDownload = tvDownload;
    this.tvPosition = tvPosition;
    this.tvTotal = tvTotal;
    this.viewDownload = viewDownload;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OfflineNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OfflineNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false here the inflater returns the new root rather than parent; addView does the
    // attaching, so attachToParent true needs a non-null parent, and a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.offline_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfflineNewsBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id for the message below;
    // because lookups run in this order, the error names the first missing view even when several
    // are absent, e.g. btn_del before tv_total.
    missingId: {
      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_download;
      // btn_download is expected to be a LinearLayout; a different widget class under this id
      // makes the assignment throw ClassCastException.
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.list_offline_news;
      RecyclerView listOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (listOfflineNews == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // swipe_refresh is also used by NoticeListBinding, but each binding searches only its own
      // rootView, so the two never collide.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_download;
      LinearLayout viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }

      return new OfflineNewsBinding((LinearLayout) rootView, btnDel, btnDownload, ivDownload, listOfflineNews, progressBar, swipeRefresh, tvDownload, tvPosition, tvTotal, viewDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
