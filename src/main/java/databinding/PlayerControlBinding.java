/*
 * Binds the player control layout: an ImageView playButton, a SeekBar progressBar and a TextView
 * timeText under a LinearLayout root. bind looks them up in that order and constructs the binding
 * only when all three are present, otherwise it throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/player_control.xml, written by hand in the shape of a generated binding.
 */
public final class PlayerControlBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView playButton;

  public final SeekBar progressBar;

  public final TextView timeText;

  private PlayerControlBinding(LinearLayout rootView, ImageView playButton, SeekBar progressBar, TextView timeText) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.timeText = timeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlayerControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater returns the new root instead of parent; addView attaches it when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.player_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerControlBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar must be a SeekBar here, while OfflineNewsBinding reads the same id name as a
      // ProgressBar; the expected class is fixed per binding by the variable the lookup is
      // assigned to.
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new PlayerControlBinding((LinearLayout) rootView, playButton, progressBar, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
