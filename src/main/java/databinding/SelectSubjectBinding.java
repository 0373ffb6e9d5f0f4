package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/select_subject.xml, written by hand in the shape of a generated binding.
 */
public final class SelectSubjectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etKey;

  private SelectSubjectBinding(LinearLayout rootView, EditText etKey) {
    this.rootView = rootView;
    this.etKey = etKey;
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

      return new SelectSubjectBinding((LinearLayout) rootView, etKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
