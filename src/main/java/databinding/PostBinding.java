package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/post.xml, written by hand in the shape of a generated binding.
 */
public final class PostBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatEditText etContent;

  private PostBinding(LinearLayout rootView, AppCompatEditText etContent) {
    this.rootView = rootView;
    this.etContent = etContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      return new PostBinding((LinearLayout) rootView, etContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
