/*
 * Binds the select_subject layout: a LinearLayout root with an EditText, an ImageView and a
 * RecyclerView. bind looks each up by ID in that order and builds the binding only when all three
 * exist; the first missing one is named in a NullPointerException. The inflate overloads create
 * the root and route it through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/select_subject.xml, written by hand in the shape of a generated binding.
 */
public final class SelectSubjectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etKey;

  public final ImageView ivClear;

  public final RecyclerView list;

  private SelectSubjectBinding(LinearLayout rootView, EditText etKey, ImageView ivClear, RecyclerView list) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.ivClear = ivClear;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectSubjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectSubjectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.select_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectSubjectBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // R.id.list is also looked up by the preference_news binding; each lookup searches only
      // under the given rootView, so the same name in another layout does not interfere.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new SelectSubjectBinding((LinearLayout) rootView, etKey, ivClear, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
